package com.dalrizo.ofc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

/**
 * Helpers over the running Main; the loading indicator and keep-screen-on may be called from any
 * thread.
 */
public class Utils {

	private static ProgressDialog loading = null;

	/**
	 * Posted to the UI thread, so the dialog appears after this returns, not during it.
	 */
	public static void showLoading() {
		final Main main = Main.getInstance();
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// One indicator at a time on the running activity.
				if (loading == null || loading.getOwnerActivity() != main) {
					loading = ProgressDialog.show(main, null, null, true);
				}
			}
		});
	}

	public static void dimissLoading() {
		Main.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A second dismiss does nothing, since the field is cleared after the first.
				if (loading != null) {
					loading.dismiss();
					loading = null;
				}
			}
		});
	}

	/**
	 * Opens the mail composer for a mailto: link.
	 */
	public static void postFeed_email(String url) {
		// startActivity throws ActivityNotFoundException when no app handles ACTION_SENDTO for the
		// link.
		Main.getInstance().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	}

	public static void setScreenOn(final boolean on) {
		final Main main = Main.getInstance();
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (on) {
					main.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}
}

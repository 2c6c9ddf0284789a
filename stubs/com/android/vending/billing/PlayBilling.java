/*
 * Plain stand-in for Google Play billing, which no registry here serves: no store is reached.
 * Setup answers that billing is available; a purchase answers unpaid unless a test's own call to
 * setPaid(true) says otherwise. Answers arrive later on the main thread, as the store's would.
 */
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PlayBilling {

	public interface SetupListener {
		void onSetupFinished(boolean billingSupported);
	}

	public interface PurchaseListener {
		void onPurchaseFinished(boolean purchased);
	}

	private static final String TAG = "PlayBilling";

	private static boolean sPaid = false;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private boolean mSetUp = false;

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void startSetup(final SetupListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mSetUp = true;
				listener.onSetupFinished(true);
			}
		});
	}

	/**
	 * Returns false, starting nothing, before setup has answered.
	 */
	public boolean launchPurchase(String productId, String orderKey, final PurchaseListener listener) {
		if (!mSetUp) {
			return false;
		}
		Log.i(TAG, "purchase " + productId + " order " + orderKey);
		final boolean paid = sPaid;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseFinished(paid);
			}
		});
		return true;
	}
}

package com.dalrizo.ofc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import libgame.Game;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game as a test runs it: started by its launcher, its native calls read from the log. */
public final class GameRun {

	@SuppressWarnings("unchecked")
	public static ActivityController<Main> launch() throws ClassNotFoundException {
		// The launcher is read from the manifest, so each build's own Main subclass is the one
		// tested.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalrizo.ofc");
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity((Class<Main>) launcher, launch).setup();
	}

	/** What was logged under a tag, in order, once the main thread has run what was posted to it. */
	public static List<String> logged(String tag) {
		// Posted work runs first, so calls made through runOnUiThread or a main-thread Handler are
		// included.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The native calls the game received, in order. */
	public static List<String> calls() {
		return logged(Game.TAG);
	}

	/** Waits for a native call from another thread. */
	public static String awaitCall(String name) throws InterruptedException {
		// At most 500 tries 20 ms apart, about 10 seconds.
		for (int tries = 0; tries < 500; tries++) {
			for (String call : calls()) {
				if (call.startsWith(name + "(")) {
					return call;
				}
			}
			Thread.sleep(20);
		}
		fail("the game never received " + name + "; it received " + calls());
		// Not reached, since fail throws; it only satisfies the compiler.
		return null;
	}
}

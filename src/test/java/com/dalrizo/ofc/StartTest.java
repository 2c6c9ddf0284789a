/*
 * Launches the game through the package's launch intent and checks the three layers of its frame.
 * It also checks that Back first closes an open web view without finishing the activity. After
 * stopping clears keep-screen-on, Back finishes the activity.
 */
package com.dalrizo.ofc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherComesUpWithItsLayersAndLetsGoOnStop() throws Exception {
		ActivityController<Main> controller = GameRun.launch();
		Main main = controller.get();
		assertSame(main, Main.getInstance());
		FrameLayout frame = main.getCurrFrameLayout_();
		// The layer order is the GL surface at 0, the edit layer at 1 and the web layer at 2.
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(main.m_editLayout, frame.getChildAt(1));
		assertSame(main.m_webLayout, frame.getChildAt(2));

		main.displayWebView(0, 0, 100, 100);
		assertTrue(main.m_webView.isShown());
		main.onBackPressed();
		assertNull(main.m_webView);
		assertEquals(0, main.m_webLayout.getChildCount());
		assertFalse(main.isFinishing());

		Utils.setScreenOn(true);
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idle();
		// setScreenOn(true) ran just before, so a cleared flag shows that stopping turned it off.
		assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		main.onBackPressed();
		// With no web view open, Back finishes the activity.
		assertTrue(main.isFinishing());
	}
}

/*
 * Tests the web view that Main places in its web layer, from placement through loading, hiding,
 * link handling and removal. Its client also dismisses the loading indicator that Utils shows,
 * both when a page finishes and when it fails.
 */
package com.dalrizo.ofc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	@Test
	public void webViewIsPlacedLoadsHidesFollowsLinksAndIsRemoved() throws Exception {
		Main main = GameRun.launch().get();
		main.updateURL("http://localhost/none");
		// Before any display, an update is dropped and no view is made.
		assertNull(main.m_webView);

		main.displayWebView(10, 20, 300, 200);
		WebView web = main.m_webView;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		main.updateWebViewString("<p>news</p>");
		assertEquals("<p>news</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		main.updateURL("http://localhost/page");
		assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
		main.setWebViewVisible(false);
		// Visibility acts on the whole web layer, not on the view.
		assertEquals(View.GONE, main.m_webLayout.getVisibility());
		main.setWebViewVisible(true);
		assertEquals(View.VISIBLE, main.m_webLayout.getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		Utils.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// A finished page dismisses the indicator, and a load error does too, below.
		client.onPageFinished(web, "http://localhost/page");
		assertFalse(loading.isShowing());
		Utils.showLoading();
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://localhost/page");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The client takes over a mailto link and opens the mail composer with ACTION_SENDTO and
		// the same URI, as Utils.postFeed_email builds it.
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@localhost"));
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:help@localhost", mail.getDataString());
		// The client also takes over any other link, but loads it into the same view and starts no
		// activity.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost/next"));
		assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Removal drops the reference and empties the layer.
		main.removeWebView();
		assertNull(main.m_webView);
		assertEquals(0, main.m_webLayout.getChildCount());
	}
}

/*
 * Hosts the cocos2d-x game activity and lays two transparent full-screen LinearLayouts over its
 * frame, one for a single text field and one for a single WebView. onCreate stores this activity
 * in static fields so other code can reach it through the static getters. Every public edit-box
 * and web-view method posts its work with runOnUiThread, so it may be called from any thread. Each
 * method works on at most one EditBoxUtil and one WebView, held in fields. The display methods
 * drop the current one before making another, and the update methods do nothing when none exists.
 */
package com.dalrizo.ofc;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrizo.ofc.publish.IPublishChannel;
import com.dalrizo.ofc.sns.WeiBoUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

abstract public class Main extends Cocos2dxActivity implements IPublishChannel{
	
    static final String TAG = "Main";
    /**
     * Set in onCreate, so getInstance returns null until the activity has been created.
     */
    private static Main instance = null;
	public static Context STATIC_REF = null;
	public static Activity activity_ref = null;
	
	protected LinearLayout m_editLayout;
	public LinearLayout m_webLayout;	
	public WebView m_webView = null;
	private EditBoxUtil m_editBoxUtil = null;
	
	private ClipboardManager clipboard = null;
	
	
	/**
	 * Returns the same object as getInstance, typed as a Context, and is also null before
	 * onCreate.
	 */
	public static Context getContent(){
		
		return STATIC_REF;
	}
	
	public static Main getInstance(){
		
		return instance;
	}

	static {
		// The static initializer loads the native library when the class is first initialized,
		// before any instance exists.
		System.loadLibrary("game");		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		STATIC_REF = this;
		activity_ref = this;
		instance = this;
		
		// add layout for the edit box
		m_editLayout = new LinearLayout(this);
		m_editLayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams edit_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The edit layout is added before the web layout, so a web view is drawn over any edit box
		// where they overlap.
		this.getCurrFrameLayout_().addView(m_editLayout, edit_params);


		// add layout for the web view
		m_webLayout = new LinearLayout(this);
		m_webLayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams web_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.getCurrFrameLayout_().addView(m_webLayout, web_params);

		
		Log.i(TAG, "onCreate");


		
	}
	
	
	@Override
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        super.onDestroy();
    }
	
	@Override
	public void onBackPressed() {
		// isShown is false when the web layout has been set GONE through setWebViewVisible(false),
		// so back then leaves the activity instead of closing the hidden web view.
		if((m_webView != null) && m_webView.isShown()) {
			removeWebViewBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// The WeiBoUtil singleton sees every activity result before the base class handles it.
		WeiBoUtil.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The alpha size of 0 means the GL surface has no alpha channel.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 with 16-bit depth and 8-bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}	

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public void onStop(){
	    super.onStop();
	    // Stopping turns off GPS and the screen-on flag. onResume here does not turn them back on.
	    GpsUtil.getInstance().closeGPS();
		Utils.setScreenOn(false);
		
	}

    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// editBox
	public void displayEditBox(String pTitle, String pMessage, int pInputMode,
			int pInputFlag, int pReturnType,
			int pMaxLength, int pFontSize, final int x, final int y, final int width,
			final int height, final int r, final int g, final int b) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "leftMargin:" + x + "topmargin:" + y + "width:" + width + "height:" + height);
				Log.i(TAG, "r " + r + " g " + g + " b " + b);
				// On the UI thread removeEditBox runs at once, so the old box goes before the new
				// one is made.
				removeEditBox();
				Log.i(TAG, "leftMargin:" + x + "topmargin:" + y + "width:" + width + "height:" + height);
				// Color.rgb packs the three components, which should be 0–255, into an opaque
				// colour; for example r=255, g=0, b=0 gives 0xFFFF0000. The position and size go
				// to EditBoxUtil, not to layout params.
				m_editBoxUtil = new EditBoxUtil(getContent(), pTitle, pMessage,
						pInputMode, pInputFlag, pReturnType,
						pMaxLength, pFontSize, x, y, width, height, Color.rgb(r, g, b));
				EditText ed = m_editBoxUtil.getEditText();
				// The text field is added without layout params, so its placement comes from
				// whatever EditBoxUtil set on it.
				m_editLayout.addView(ed);

			}
		});
	}

	/**
	 * When no edit box is shown, this and the other edit-box setters do nothing.
	 */
	public void setEditText(final String content) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "setEditText");
				if (m_editBoxUtil != null) {
					m_editBoxUtil.setEditText(content);

				}

			}
		});
	}

	public void setEditTextContent() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "setEditTextContent");
				if (m_editBoxUtil != null) {
					m_editBoxUtil.setEditTextContent();
				}

			}
		});
	}

	public void setEditTextColor(final int r, final int g, final int b) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "setEditTextColor" + r + " " + g + " " + b );

				if (m_editBoxUtil != null) {
					m_editBoxUtil.setEditTextColor(Color.rgb(r, g, b));
				}

			}
		});
	}

	/**
	 * The keyboard is closed before the view is removed. Clearing the field makes later setters
	 * and removeEditBoxContent do nothing until displayEditBox runs again.
	 */
	public void removeEditBox() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_editBoxUtil != null) {
					m_editBoxUtil.closeKeyboard();
					m_editLayout.removeView(m_editBoxUtil.getEditText());
					m_editBoxUtil = null;

				}
			}
		});

	}
	
	/**
	 * Empties the text but keeps the box and the keyboard in place.
	 */
	public void removeEditBoxContent() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_editBoxUtil != null) {
					EditText ed = m_editBoxUtil.getEditText();
					ed.setText("");
				
				}
			}
		});

	}

	// webview
	public void displayWebView(final int x, final int y, final int width,
			final int height) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// On the UI thread removeWebView runs at once, so the old view goes before the new
				// one is made.
				removeWebView();
				m_webView = new WebView(getContent());
				// Visibility is set again because setWebViewVisible(false) may have left the
				// layout GONE.
				m_webLayout.setVisibility(View.VISIBLE);
				m_webLayout.addView(m_webView);
				
				m_webView.requestFocus();
				m_webView.setBackgroundColor(100);
				// With no cache and no app cache, each load goes back to the network.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				
				// The layout params exist only after addView. LinearLayout supplies its own
				// LayoutParams type, which is why this cast holds.
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
				layoutParam.leftMargin = x;
				layoutParam.topMargin = y;
				layoutParam.width = width;
				layoutParam.height = height;
				Log.i(TAG, "leftMargin:" + x + "topmargin:" + y + "width:" + width + "height:" + height);
				m_webView.setLayoutParams(layoutParam);
				// Both callbacks call Utils.dimissLoading, so it runs whether the page finishes or
				// fails.
				m_webView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						Utils.dimissLoading();
						super.onPageFinished(view, url);
					}

					@Override
					public void onReceivedError(final WebView view,
							final int errorCode, final String description,
							final String failingUrl) {
						Utils.dimissLoading();
						super.onReceivedError(view, errorCode, description,
								failingUrl);

					}
					
					@Override
					  public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returning true for every URL means the WebView never navigates on its
						// own. mailto links go to Utils.postFeed_email, and any other link is
						// loaded in this same view.
						if(url.startsWith("mailto:")){
							Utils.postFeed_email(url);
						}
						else {
				                view.loadUrl(url);
				            }
				            return true;
					    }
				});
				

			}
		});
	}

	/**
	 * The view is taken out of its layout before destroy. Nulling the field makes the update
	 * methods and onBackPressed treat the web view as absent.
	 */
	public void removeWebView() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webView != null) {
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			}
		});
	}
	
	/**
	 * Does the same work as removeWebView; onBackPressed calls it.
	 */
	public void removeWebViewBack() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webView != null) {
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			}
		});
	}

	public void updateWebViewString(final String htmlString){
		// The whole HTML string is logged on the calling thread before the load is posted.
		Log.i(TAG, "updateWebViewString:" + htmlString);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webView != null) {
					// An initial scale of 80 shows the page at 80 percent. A null base URL makes
					// relative links in the HTML resolve against about:blank.
					m_webView.setInitialScale(80);
					m_webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
					m_webView.setHorizontalScrollBarEnabled(false);
				}
			}
		});
	}

	public void updateURL(final String url) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webView != null) {
					m_webView.loadUrl(url);
				}
			}
		});
	}

	/**
	 * Only the layout is hidden, so the web view and its page are kept and the update methods
	 * still act on it.
	 */
	public void setWebViewVisible(final boolean isVisible) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (m_webLayout != null) {
					if (isVisible) {
						m_webLayout.setVisibility(View.VISIBLE);
					} else {
						m_webLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}
}

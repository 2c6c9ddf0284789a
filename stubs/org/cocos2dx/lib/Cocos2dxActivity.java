/*
 * Stand-in for the cocos2d-x engine's Java part: only the members the project calls. The engine's
 * GL surface comes from onCreateView() and sits in a FrameLayout that is the activity's content.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	private FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		// Unlike cocos2d-x's activity, this sets no renderer on the view.
		mFrameLayout.addView(onCreateView());
		setContentView(mFrameLayout);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public FrameLayout getCurrFrameLayout_() {
		return mFrameLayout;
	}
}

/*
 * Small working replacement for the Weibo SDK, which no registry serves: signs in through the
 * Weibo client app, whose answer comes back as the activity's result.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	public static final int REQUEST_CODE_SSO_AUTH = 32973;

	private final Activity mActivity;
	private final WeiboAuth mWeiboAuth;
	private WeiboAuthListener mListener;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		mActivity = activity;
		mWeiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		mListener = listener;
		Intent intent = new Intent().setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
		mActivity.startActivityForResult(intent.putExtras(mWeiboAuth.getAuthParams()), REQUEST_CODE_SSO_AUTH);
	}

	/**
	 * OK goes to onComplete with the answer's extras, cancel to onCancel, and an answer that
	 * carries an error, or none at all, to onWeiboException.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH) {
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			mListener.onCancel();
			return;
		}
		String error = (data == null) ? "no answer from the Weibo client" : data.getStringExtra("error");
		if (resultCode == Activity.RESULT_OK && error == null) {
			mListener.onComplete(data.getExtras());
		} else {
			mListener.onWeiboException(new WeiboException(String.valueOf(error)));
		}
	}
}

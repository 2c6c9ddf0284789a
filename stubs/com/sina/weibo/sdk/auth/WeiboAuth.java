/*
 * Small working replacement for the Weibo SDK, which no registry serves: the app's sign-in
 * settings, handed to the Weibo client when signing in.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

public class WeiboAuth {

	private final Bundle mAuthParams = new Bundle();

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		mAuthParams.putString("appKey", appKey);
		mAuthParams.putString("redirectUri", redirectUrl);
		mAuthParams.putString("scope", scope);
	}

	public Bundle getAuthParams() {
		return mAuthParams;
	}
}

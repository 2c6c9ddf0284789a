/*
 * Small working replacement for the Weibo SDK, which no registry serves: a request's parameters,
 * in the order they were put.
 */
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

	final Map<String, Object> mParams = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		mParams.put(key, value);
	}

	public void put(String key, long value) {
		mParams.put(key, String.valueOf(value));
	}

	public void put(String key, Bitmap value) {
		mParams.put(key, value);
	}
}

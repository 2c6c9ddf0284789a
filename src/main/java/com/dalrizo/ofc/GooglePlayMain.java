package com.dalrizo.ofc;

import com.dalrizo.ofc.publish.GooglePlayPay;
import com.dalrizo.ofc.publish.IPlatformPay;

/**
 * The launcher activity of the Google Play store build: pays through Google Play.
 */
public class GooglePlayMain extends Main {

	private final IPlatformPay m_googlePlayPay = new GooglePlayPay();

	@Override
	public int getPlatformId() {
		return PUBLISH_GOOGLEPLAY;
	}

	@Override
	public IPlatformPay getPlatformPay(int id) {
		// Google Play is the only channel here; any other pay id gives null.
		return (id == IPlatformPay.PAY_GOOGLE_PLAY) ? m_googlePlayPay : null;
	}
}

/*
 * Links the game's payment calls to Play billing and reports billing's answers back through
 * PayUtil. initPayInfo starts setup, and its answer sets mCanBuy and is passed on to the game. pay
 * launches a purchase and passes its outcome on the same way, tagged PAY_GOOGLE_PLAY. A purchase
 * takes its product id and order key either from the item or from the JSON that getPreBuyStr
 * builds.
 */
package com.dalrizo.ofc.publish;

import android.util.Log;

import com.android.vending.billing.PlayBilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Google Play payment channel: purchases go through Play billing, and billing's answers go to
 * the game through PayUtil.
 */
public class GooglePlayPay implements IPlatformPay {

	private final PlayBilling mBilling = new PlayBilling();

	/**
	 * Stays false until setup answers, so canBuy is false right after construction.
	 */
	private boolean mCanBuy = false;

	@Override
	public boolean canBuy() {
		return mCanBuy;
	}

	/**
	 * The item as JSON, its tradeNo being the order's key.
	 */
	@Override
	public String getPreBuyStr(PayItemData data) {
		try {
			return new JSONObject().put("tradeNo", data.getTradeNo())
					.put("productId", data.getProductId())
					.put("productDesc", data.getProductDesc())
					.put("num", data.getNum())
					.put("money", data.getMoney())
					.put("moneyType", data.getMoneyType())
					.put("uid", data.getUid()).toString();
		} catch (JSONException e) {
			Log.e(TAG, "getPreBuyStr", e);
			return null;
		}
	}

	@Override
	public int getPayType() {
		return PAY_GOOGLE_PLAY;
	}

	@Override
	public boolean pay(PayItemData data) {
		String productId = data.getProductId();
		String orderKey = data.getKey();
		// A pre-buy string overrides the item's id and key. A missing tradeNo gives an empty key,
		// but a missing productId or text that isn't JSON makes pay return false.
		if (data.isUsePreBuy()) {
			try {
				JSONObject item = new JSONObject(data.getPreBuyStr());
				productId = item.getString("productId");
				orderKey = item.optString("tradeNo");
			} catch (JSONException e) {
				Log.e(TAG, "pay: not a pre-buy string: " + data.getPreBuyStr(), e);
				return false;
			}
		}
		return mBilling.launchPurchase(productId, orderKey, new PlayBilling.PurchaseListener() {
			@Override
			public void onPurchaseFinished(boolean purchased) {
				PayUtil.nativeShowPayResult(purchased, PAY_GOOGLE_PLAY);
			}
		});
	}

	@Override
	public void initPayInfo() {
		mBilling.startSetup(new PlayBilling.SetupListener() {
			@Override
			public void onSetupFinished(boolean billingSupported) {
				mCanBuy = billingSupported;
				PayUtil.nativeShowInitPayResult(mCanBuy, PAY_GOOGLE_PLAY);
			}
		});
	}
}

package com.dalrizo.ofc.publish;

import com.dalrizo.ofc.Main;

/**
 * Static entry points called from native code; every method resolves the channel with
 * Main.getInstance().getPlatformPay on each call, so the PAY_* key must be one the current channel
 * supports.
 */
public class PayUtil {
	
	/**
	 * 设备是否可以支付
	 * @param payId
	 * @return
	 */
	public static boolean canBuy(int payId){
		return Main.getInstance().getPlatformPay(payId).canBuy();
	}
	
	/**
	 * 支付结果的回调
	 * @param success
	 * @param buyType
	 */
	public static native void nativeShowPayResult(boolean success, int buyType);
	
	/**
	 * 初始化支付方式
	 * @param payId
	 */
	public static void initPayHelper(int payId){
		Main.getInstance().getPlatformPay(payId).initPayInfo();
	}
	
	/**
	 * 初始化支付方式的回调
	 * @param isCanBuy
	 * @param buyType
	 */
	public static native void nativeShowInitPayResult(boolean isCanBuy, int buyType);
	
	/**
	 * 取得预购字符串，key作为订单编号
	 */
	public static String getPreBuyStr(int uid, String productId, 
			String productDesc, float money, int moneyType, int num, int buyType, String key){
		// In this path key becomes tradeNo and buyType is not stored; pay() later sees key and
		// tradeNo swapped relative to payForProduct.
		PayItemData data = new PayItemData();
		data.setProductId(productId);
		data.setProductDesc(productDesc);
		// Widening float to double keeps float precision, so 6.99f is stored as about
		// 6.9899997711.
		data.setMoney(money);
		data.setUid(uid);
		data.setNum(num);
		data.setMoneyType(moneyType);
		data.setTradeNo(key);
		return Main.getInstance().getPlatformPay(buyType).getPreBuyStr(data);
	}
	
	/**
	 * 支付
	 * @param uid
	 * @param productId
	 * @param productDesc
	 * @param money
	 * @param moneyType
	 * @param num
	 * @param buyType
	 * @param key
	 * @return
	 */
	public static boolean payForProduct(int uid, String productId, 
			String productDesc, float money, int moneyType, int num, int buyType, String key){
		PayItemData data = new PayItemData();
		data.setProductId(productId);
		data.setProductDesc(productDesc);
		data.setMoney(money);
		data.setUid(uid);
		data.setNum(num);
		data.setKey(key);
		data.setBuyType(buyType);
		data.setMoneyType(moneyType);
		// Set explicitly so implementations branch on the full field set rather than preBuyStr.
		data.setUsePreBuy(false);
		return Main.getInstance().getPlatformPay(buyType).pay(data);
	}
	
	/**
	 * 根据预购字符串购买
	 * @param preBuyStr
	 * @param buyType
	 * @return
	 */
	public static boolean payForProduct(String preBuyStr, int buyType){
		PayItemData data = new PayItemData();
		// All item fields stay null or zero here, so pay() must read everything from preBuyStr.
		data.setUsePreBuy(true);
		data.setBuyType(buyType);
		data.setPreBuyStr(preBuyStr);
		return Main.getInstance().getPlatformPay(buyType).pay(data);
	}
}

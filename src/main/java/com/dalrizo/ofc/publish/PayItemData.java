/*
 * Holds one purchase request as a mutable bean handed to IPlatformPay methods. It carries one of
 * two payloads: item details (id, description, count, amount with currency code, user id, trade
 * number, key), or a pre-buy string from getPreBuyStr when the pre-buy flag is set. The buy type
 * names the pay method. No setter checks its input, and unset fields keep Java's zero, false or
 * null.
 */
package com.dalrizo.ofc.publish;

public class PayItemData {
	
	/**
	 * 订单编号
	 */
	private String tradeNo;
	
	/**
	 * 购买物品Id
	 */
	private String productId;
	
	/**
	 * 该物品的具体描述
	 */
	private String productDesc;
	
	/**
	 * 购买物品的数量
	 */
	private int num;
	
	/**
	 * 购买的总金额，单位{@link IPlatformPay#MONEY_TYPE_RMB}或{@link IPlatformPay#MONEY_TYPE_DOLLAR}
	 */
	private double money;
	
	/**
	 * 购买的金额单位，{@link IPlatformPay#MONEY_TYPE_DOLLAR}或{@link IPlatformPay#MONEY_TYPE_RMB}
	 */
	private int moneyType;
	
	/**
	 * 用于3rd party 验证或传递相关信息
	 */
	private String key;
	
	/**
	 * 用于校验的用户id
	 */
	private int uid;
	
	/**
	 * 购买方式 {@link IPlatformPay}
	 */
	private int buyType;
	
	/**
	 * 是否使用预购字符串进行购买
	 */
	private boolean isUsePreBuy;
	
	/**
	 * 预购字符串,即{@link IPlatformPay#getPreBuyStr(PayItemData)}的返回值
	 */
	private String preBuyStr;

	public int getBuyType() {
		return buyType;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Returned as given, in the unit named by getMoneyType, with no conversion.
	 */
	public double getMoney() {
		return money;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public int getNum() {
		return num;
	}

	public String getPreBuyStr() {
		return preBuyStr;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public int getUid() {
		return uid;
	}

	/**
	 * False unless set, so a new instance describes an item purchase rather than a pre-buy.
	 */
	public boolean isUsePreBuy() {
		return isUsePreBuy;
	}

	/**
	 * Meant to be one of IPlatformPay's PAY_* codes, but any int is stored.
	 */
	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * No rounding, sign or range check, so zero or negative amounts pass through unchanged.
	 */
	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * Meant to be MONEY_TYPE_DOLLAR or MONEY_TYPE_RMB; other values are kept as given.
	 */
	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPreBuyStr(String preBuyStr) {
		this.preBuyStr = preBuyStr;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUsePreBuy(boolean isUsePreBuy) {
		this.isUsePreBuy = isUsePreBuy;
	}
}

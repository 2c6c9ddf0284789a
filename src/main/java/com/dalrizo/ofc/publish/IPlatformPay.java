/*
 * Defines what a payment method must provide: whether it can buy directly, a pre-buy string built
 * from a PayItemData, its type code, a purchase call and its own setup. Type and currency codes
 * are plain int constants.
 */
package com.dalrizo.ofc.publish;

public interface IPlatformPay {
	
	/**
	 * Pay type codes, 1 to 4, that getPayType returns and that callers use as the id to look up a
	 * payment object.
	 */
	public static final int PAY_GOOGLE_PLAY = 1;
	public static final int PAY_MO9 = 2;
	public static final int PAY_NOW_PAY = 3;
	public static final int PAY_CMMM = 4;
	
	/**
	 * Currency codes that go in PayItemData's money type, naming the unit of its amount.
	 */
	public static final int MONEY_TYPE_DOLLAR = 1;
	
	public static final int MONEY_TYPE_RMB = 2;
	
	public static final String TAG = "IPlatformPay";
	
	/**
	 * 返回该支付方式是否可建直接调用支付代码完成购买
	 * @return
	 */
	public boolean canBuy();

	/**
	 * 取得相应的购买串
	 * @param data
	 * @return
	 */
	public String getPreBuyStr(PayItemData data);

	/**
	 * 获取支付方式的建，见PAY_*常量
	 * @return
	 */
	public int getPayType();

	/**
	 * 购买物品
	 * @param data
	 * @return
	 */
	public boolean pay(PayItemData data);
	
	/**
	 * 初始化支付方式
	 */
	public void initPayInfo();
}

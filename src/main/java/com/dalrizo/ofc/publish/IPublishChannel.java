/*
 * Defines a publishing channel that reports its channel id, one of the PUBLISH_* codes 1 to 6, and
 * returns the IPlatformPay object for a given pay type code.
 */
package com.dalrizo.ofc.publish;

public interface IPublishChannel {
	
	/**
	 * GooglePlay
	 */
	public static final int PUBLISH_GOOGLEPLAY = 1;
	
	/**
	 * 应用宝
	 */
	public static final int PUBLIS_YINGYONGBAO = 2;
	
	/**
	 * 360
	 */
	public static final int PUBLISH_360 = 3;
	
	/**
	 * 豌豆荚
	 */
	public static final int PUBLISH_WANDOUJIA = 4;
	
	/**
	 * 小米
	 */
	public static final int PUBLISH_XIAOMI = 5;

	/**
	 * UC
	 */
	public static final int PUBLISH_UC = 6;

	/**
	 * 获取渠道id，见PUBLISH_*常量
	 * @return
	 */
	public int getPlatformId();
	
	/**
	 * 根据支付方式的建，获取相应的支付接口对象
	 * @param id
	 * @return
	 */
	public IPlatformPay getPlatformPay(int id);
}

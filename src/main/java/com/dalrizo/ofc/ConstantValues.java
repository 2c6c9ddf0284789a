package com.dalrizo.ofc;

/**
 * Constants passed to the game; Weibo's answers carry SNS_TYPE_WEIBO, 2.
 */
public class ConstantValues {

	/**
	 * The index that tells the game a third-party answer came from Weibo.
	 */
	public static final int SNS_TYPE_WEIBO = 2;
}

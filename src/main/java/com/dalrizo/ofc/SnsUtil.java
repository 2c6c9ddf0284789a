/*
 * Declares static native methods, implemented in the loaded native library, through which Java
 * code passes results to native code. These cover third-party profiles, avatars, registration,
 * login, photo sharing, invites and a missing-app notice. All but the last carry an index along
 * with their data.
 */
package com.dalrizo.ofc;

public class SnsUtil {

	// 第三方用户资料
	public static native void nativeThirdPartyProfile(final String result,
			final String openId, final String userName, final String headPic, final String nickName, final String email, final int LoginType, final int index);
	
	// 注册用户时，设置注册成功之前头像
	public static native void nativeThirdPartyGetAvatar(String headurl, int index);
	
	// 注册用户信息
	public static native void nativeRegisteToThirdParty(final String result, final String openId, final String userName, final String headPic, final String nickName, final String email, final int LoginType, final int index);
	
	// 第三方登录成功
	public static native void nativeThirdPartyLoginSuccess(boolean ok, int index);
	
	// 分享成功
	public static native void nativeThirdPartySharePhotoSuccess(boolean ok,int index);
	
	// 第三方邀请（登录）
	public static native void nativeFBInviteSuccess(boolean ok, int index);
	
	// 未安装微信
	public static native void nativeNotInstallWX();
}

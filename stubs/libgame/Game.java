/*
 * Stand-in for the game's native library libgame, under Robolectric: each native method of
 * SnsUtil, PayUtil and Cocos2dxHelper lands here (registered with shadows= in
 * robolectric.properties) and is logged with its arguments under the tag "game", so a run shows
 * what the game received.
 */
package libgame;

import android.util.Log;

import com.dalrizo.ofc.SnsUtil;
import com.dalrizo.ofc.publish.PayUtil;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class Game {

	public static final String TAG = "game";

	static void received(String call, Object... args) {
		StringBuilder line = new StringBuilder(call).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i == 0 ? "" : ", ").append(args[i]);
		}
		Log.i(TAG, line.append(')').toString());
	}

	@Implements(SnsUtil.class)
	public static class SnsUtilNatives {

		@Implementation
		protected static void nativeThirdPartyProfile(String result, String openId, String userName,
				String headPic, String nickName, String email, int loginType, int index) {
			received("nativeThirdPartyProfile", result, openId, userName, headPic, nickName, email,
					loginType, index);
		}

		@Implementation
		protected static void nativeThirdPartyGetAvatar(String headurl, int index) {
			received("nativeThirdPartyGetAvatar", headurl, index);
		}

		@Implementation
		protected static void nativeRegisteToThirdParty(String result, String openId, String userName,
				String headPic, String nickName, String email, int loginType, int index) {
			received("nativeRegisteToThirdParty", result, openId, userName, headPic, nickName, email,
					loginType, index);
		}

		@Implementation
		protected static void nativeThirdPartyLoginSuccess(boolean ok, int index) {
			received("nativeThirdPartyLoginSuccess", ok, index);
		}

		@Implementation
		protected static void nativeThirdPartySharePhotoSuccess(boolean ok, int index) {
			received("nativeThirdPartySharePhotoSuccess", ok, index);
		}

		@Implementation
		protected static void nativeFBInviteSuccess(boolean ok, int index) {
			received("nativeFBInviteSuccess", ok, index);
		}

		@Implementation
		protected static void nativeNotInstallWX() {
			received("nativeNotInstallWX");
		}
	}

	@Implements(PayUtil.class)
	public static class PayUtilNatives {

		@Implementation
		protected static void nativeShowPayResult(boolean success, int buyType) {
			received("nativeShowPayResult", success, buyType);
		}

		@Implementation
		protected static void nativeShowInitPayResult(boolean isCanBuy, int buyType) {
			received("nativeShowInitPayResult", isCanBuy, buyType);
		}
	}

	@Implements(Cocos2dxHelper.class)
	public static class Cocos2dxHelperNatives {

		@Implementation
		protected static void nativeSetEditTextDialogResult(String result) {
			received("nativeSetEditTextDialogResult", result);
		}
	}
}

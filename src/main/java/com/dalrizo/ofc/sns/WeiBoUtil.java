/*
 * Drives Sina Weibo sign-in, profile lookup and photo sharing for the app's Main activity, and
 * reports each outcome to native code through SnsUtil. A request first records a pending action,
 * then either calls the Weibo API with the stored token or starts SSO authorization. AuthListener
 * saves the new token and resumes that action, and the shared mListener parses every API reply and
 * branches on the action. The pending action, token and queued share text live on one shared
 * instance, so only one flow can be tracked at a time. The activity must forward its results to
 * onActivityResult for authorization to finish.
 */
package com.dalrizo.ofc.sns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalrizo.ofc.ConstantValues;
import com.dalrizo.ofc.Main;
import com.dalrizo.ofc.SnsUtil;
import com.dalrizo.ofc.Utils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiBoUtil {
	private WeiboAuth mWeiboAuth;
	
	private SsoHandler mSsoHandler;
	
	/**
	 * Path and text of a share, kept while authorization runs so AuthListener can retry it, and
	 * cleared once the share reports success or failure.
	 */
	private String mFilePathString;
	
	private String mMessageString;
	
	/**
	 * Either the token last read from preferences or the one returned by authorization; requests
	 * take the token, uid and expiry from it.
	 */
	private Oauth2AccessToken mAccessToken;
	
	private static String TAG = WeiBoUtil.class.getSimpleName();
	
	/**
	 * Preferences file that holds the uid, token and expiry under the three keys below.
	 */
	private final static String PREFERENCES_NAME = "com_oyechinese_ofc_weibo";

	
	/**
	 * Created eagerly; reset swaps in a fresh object.
	 */
	private static WeiBoUtil instance = new WeiBoUtil();

	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_IN = "expires_in";
	
	protected final static String HTTPMETHOD_POST = "POST";
	protected final static String HTTPMETHOD_GET = "GET";
	private static final String USER_INFO_URL = "https://api.weibo.com/2/users/show.json";
	
	/**
	 * Tells AuthListener and mListener what to do with the next result; it goes back to NONE when
	 * a flow reports its outcome.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * 表示当前等待操作
	 */
	private enum PendingAction {
		NONE,
		POST_PHOTO,
		LOGIN,
		USER_PIC,
		REGIST_SNS
	}
	
	public static WeiBoUtil getInstance() {
		return instance;
	}
	
	public void WeiBoLogin() {
		Log.e(TAG, "WeiBoLogin");

		WeiBoAuth();
		pendingAction = PendingAction.LOGIN;
	}
	
	/**
	 * The auth objects are built and SSO is started inside a Runnable run through the activity's
	 * runOnUiThread. The result returns through onActivityResult into AuthListener.
	 */
	private void WeiBoAuth() {
		Main.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mWeiboAuth = new WeiboAuth(Main.getInstance(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"+
						"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"+
						"follow_app_official_microblog," + "invitation_write");
				mSsoHandler = new SsoHandler(Main.getInstance(), mWeiboAuth);
				mSsoHandler.authorize(new AuthListener());
				
				
				Log.e(TAG, "WeiBoLogin after");

				// Reads whatever token is stored at this moment; onComplete overwrites it once
				// authorization succeeds.
				mAccessToken = readAccessToken(Main.getInstance());
		
			}
		});
		
		
		
	}
	
	public void registeWeiBo() {
		pendingAction = PendingAction.REGIST_SNS;
		WeiBoAuth();
	}
	
	/**
	 * Forwards the activity result to the SSO handler. Before the first authorization the handler
	 * is still null, so the call does nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "onActivityResult");

		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			Log.e(TAG, "onComplete");

			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			
			
			// Only a valid session is persisted and acts on the pending action; any other result
			// reports a failed share or third-party login to the native side.
			if (mAccessToken.isSessionValid()) {
				// Saved first because requestUserInfo and sharePhotoToWeibo re-read the token from
				// preferences, not from the field.
				writeAccessToken(Main.getInstance(), mAccessToken);
				Log.i(TAG, "授权成功");
				if (pendingAction == PendingAction.LOGIN) {
					WeiBoUtil.getInstance().requestUserInfo();
				}
				else if (pendingAction == PendingAction.POST_PHOTO) {
					// The retry now finds a valid stored token, so it uploads instead of
					// authorizing again.
					sharePhotoToWeibo(mFilePathString, mMessageString);
				}
				else if (pendingAction == PendingAction.REGIST_SNS) {
					WeiBoUtil.getInstance().requestUserInfo();
				}
			} else {
				// A failed result may still carry a code, which is only appended to the log text.
				String code = values.getString("code");
				String message = "授权失败";
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Log.e(TAG, message);
				Utils.dimissLoading();
				authorizeFailed();
			}
		}

		@Override
		public void onCancel() {
			Log.i(TAG, "授权取消");
			Utils.dimissLoading();
			authorizeFailed();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Log.i(TAG, e.getMessage());
			Log.i(TAG, "授权异常");
			Utils.dimissLoading();
			authorizeFailed();
		}

		/** Fails the share that waited for authorization and drops its saved state, else the login. */
		private void authorizeFailed() {
			if (pendingAction == PendingAction.POST_PHOTO) {
				SnsUtil.nativeThirdPartySharePhotoSuccess(false, ConstantValues.SNS_TYPE_WEIBO);
				mFilePathString = null;
				mMessageString = null;
				pendingAction = PendingAction.NONE;
			}
			else {
				SnsUtil.nativeThirdPartyLoginSuccess(false, ConstantValues.SNS_TYPE_WEIBO);
			}
		}
	}
	
	public static Oauth2AccessToken readAccessToken(Context context) {
		if (null == context) {
			return null;
		}
		// When nothing is stored, the token gets an empty uid, an empty token and expiry 0.
		final Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		token.setUid(pref.getString(KEY_UID, ""));
		token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
		return token;
	}
	
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (null == context || null == token) {
			return;
		}
		
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
		// commit writes synchronously, so a read right after this sees the new values.
		editor.commit();
	}
	
	public static void clear(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
			// Also drops the in-memory token on the current instance.
			getInstance().mAccessToken = null;
		}
	}
	
	public void sharePhotoToWeibo(String filePath, String message) {
		// A null path or message reports a failed share at once and leaves all state untouched.
		if (filePath != null && message != null) {
			Utils.showLoading();
			mFilePathString = filePath;
			mMessageString = message;

			mAccessToken = readAccessToken(Main.getInstance().getApplicationContext());
			pendingAction = PendingAction.POST_PHOTO;
			if (mAccessToken != null && mAccessToken.isSessionValid()) {
				WeiboParameters params = new WeiboParameters();
				params.put("access_token", mAccessToken.getToken());
				params.put("status", message);
				// The file is decoded into a bitmap and sent as the pic field of the upload.
				params.put("pic",    BitmapFactory.decodeFile(filePath));
				AsyncWeiboRunner.requestAsync("https://upload.api.weibo.com/2/statuses/upload.json", params, HTTPMETHOD_POST, mListener);
			}
			else {
				Log.i(TAG, "takon is null or "+" token is no valid");
				WeiBoAuth();
			}
		}
		else {
			SnsUtil.nativeThirdPartySharePhotoSuccess(false, ConstantValues.SNS_TYPE_WEIBO);
		}
	}
	
    /**
     * Serves both the profile request and the upload, so it branches on pendingAction rather than
     * on which endpoint replied.
     */
    private RequestListener mListener = new RequestListener() {
    	
    	@Override
		public void onComplete(String response) {
    		// An empty response is ignored: nothing is reported and pendingAction keeps its value.
    		if (!TextUtils.isEmpty(response)) {
    			LogUtil.i(TAG, response);          
				Utils.showLoading();
				try {
					JSONObject userJson = new JSONObject(response);
					String userIdString = userJson.optString("id", "");
					String nickname = userJson.optString("screen_name", "");
					String avatar = userJson.optString("profile_image_url", "");
					String gender = userJson.optString("gender", "");
					// For example, "m" gives 1 and "f" gives 2; any other value, including a
					// missing field (""), stays -1.
					int genderInt = -1;/** 性别[1男2女]*/
					if (gender.equals("m")) {
						genderInt = 1;
					}
					else if (gender.equals("f")) {
						genderInt = 2;
					}
					Log.i(TAG,userIdString + "  " +nickname +"   "+avatar + " "+Long.toString(mAccessToken.getExpiresTime()));
					if (pendingAction == PendingAction.LOGIN) {
						SnsUtil.nativeThirdPartyProfile(nickname, "", avatar, userIdString, mAccessToken.getToken(), Long.toString(mAccessToken.getExpiresTime()),genderInt,ConstantValues.SNS_TYPE_WEIBO);
						
						pendingAction = PendingAction.NONE;
					}
					else if (pendingAction == PendingAction.REGIST_SNS) {
						Log.e(TAG, "REGIST_SNS");
						SnsUtil.nativeRegisteToThirdParty(nickname,"", avatar, userIdString, mAccessToken.getToken(),Long.toString(mAccessToken.getExpiresTime()),genderInt,ConstantValues.SNS_TYPE_WEIBO);
						pendingAction = PendingAction.NONE;
					}
					else if (pendingAction == PendingAction.USER_PIC) {
						SnsUtil.nativeThirdPartyGetAvatar(avatar, ConstantValues.SNS_TYPE_WEIBO);
						pendingAction = PendingAction.NONE;
					}
					else if (pendingAction == PendingAction.POST_PHOTO) {
						Log.i(TAG, "share photo succes");
						
						Utils.dimissLoading();
						
						// A non-empty error_code field in the upload reply marks the share as
						// failed, even though the request itself completed.
						String shareErrorString = userJson.optString("error_code", "");
						if (shareErrorString.length() > 0) {
							SnsUtil.nativeThirdPartySharePhotoSuccess(false, ConstantValues.SNS_TYPE_WEIBO);
						}
						else {
							SnsUtil.nativeThirdPartySharePhotoSuccess(true, ConstantValues.SNS_TYPE_WEIBO);
						}
						mFilePathString = null;
						mMessageString = null;
						pendingAction = PendingAction.NONE;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    	}

		@Override
		public void onWeiboException(WeiboException e) {
			LogUtil.e(TAG, e.getMessage() + "  RequestListener  ");
			Utils.dimissLoading();

			// Only a share reports failure here. For the other actions the loading indicator is
			// dismissed, but pendingAction is kept.
			if (pendingAction == PendingAction.POST_PHOTO) {
				SnsUtil.nativeThirdPartySharePhotoSuccess(false, ConstantValues.SNS_TYPE_WEIBO);
				pendingAction = PendingAction.NONE;
			}
		}
    	
	};
	
	/**
	 * 获取用户信息接口
	 */
	protected void requestUserInfo() {
		Utils.showLoading();
		mAccessToken = readAccessToken(Main.getInstance().getApplicationContext());
		// The uid is stored as a string. An empty or non-numeric value makes parseLong throw
		// NumberFormatException before any request is sent.
		long uid = Long.parseLong(mAccessToken.getUid());
		WeiboParameters params = new WeiboParameters();
		params.put("uid", uid);
		params.put("access_token", mAccessToken.getToken());
		AsyncWeiboRunner.requestAsync(USER_INFO_URL, params, HTTPMETHOD_GET, mListener);
	}
	
	public void geWeiBoAvatar() {
		// With USER_PIC pending, mListener passes on only the avatar URL from the profile reply.
		pendingAction =PendingAction.USER_PIC;

		requestUserInfo();
	}
	
	public void reset() {
		// The new instance starts with NONE and null fields, while the saved preferences stay as
		// they are. Code still holding the old reference keeps the old state.
		instance = new WeiBoUtil();
	}
}

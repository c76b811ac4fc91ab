/*
 * Stores the fields of a Weibo OAuth2 token in the private shared preferences file
 * com_weibo_sdk_android and rebuilds a token from them. Both methods use the same key constants,
 * so a key renamed in one must be renamed in the other.
 */
package com.sina.cordova.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存、读取微博授权Token
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_REFRESH_TOKEN = "refresh_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";
	private static final String KEY_PHONE_NUM = "phone_num";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		editor.putString(KEY_PHONE_NUM, token.getPhoneNum());
		// commit writes synchronously on the calling thread, so the values are on disk when this
		// returns.
		editor.commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Always returns a token, even when nothing was saved: unsaved strings come back empty and
		// the expiry time comes back as 0.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(pref.getString(KEY_UID, ""));
		token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
		token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
		token.setPhoneNum(pref.getString(KEY_PHONE_NUM, ""));
		return token;
	}
}

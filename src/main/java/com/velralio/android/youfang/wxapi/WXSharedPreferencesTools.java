/*
 * Keeps WeChat sign-in and payment state in one named preferences file through PreferencesUtil:
 * flags for pay mode, login origin, status and pay result, and strings for auth code, token and
 * refresh token. A lazily created singleton holds no state of its own; each public setter and
 * getter writes or reads one key through private helpers that open FILE_NAME with the supplied
 * Context. Missing booleans read as false and missing strings as null, so callers cannot tell an
 * unset value from a stored false or null. WXPayEntryActivity writes the pay result here.
 */
package com.velralio.android.youfang.wxapi;

import android.content.Context;

import com.velralio.android.specialhouse.utils.PreferencesUtil;

public class WXSharedPreferencesTools {
	private static final String wxiSWeiXinPay = "WX.weixin_pay";
	private static final String wxiSFromLogin = "WX.from_login";
	/**
	 * Status key used by setIsWX and isWXResult; it is separate from wxResult, which holds the
	 * payment outcome.
	 */
	private static final String wxKey = "WX.weixin_status";
	private static final String wxCode = "WX.code";
	private static final String wxToken = "WX.token";
	private static final String wxOpenId = "WX.openId";
	/**
	 * Key text is used exactly as spelled; changing it would leave values stored under the old key
	 * unreadable.
	 */
	private static final String wxRefreshToken = "WX.refrsh_token";
	private static final String wxResult = "WX.weixin_result";
	
	private static WXSharedPreferencesTools instance;
	/**
	 * Preferences file name passed to PreferencesUtil on every read and write.
	 */
	private static final String FILE_NAME = "WXSharedPreferencesTools";

	private  WXSharedPreferencesTools() {
	}

	/**
	 * synchronized so that two threads making the first call concurrently still end up with one
	 * instance.
	 */
	public static synchronized WXSharedPreferencesTools getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new WXSharedPreferencesTools();
		return instance;
	}

	public void setIsWeiXinPay(Context context, boolean isWeinxinPay) {
		saveBoolean(context, wxiSWeiXinPay, isWeinxinPay);
	}
	
	public boolean isWeiXinPay(Context context){
		return getBoolean(context, wxiSWeiXinPay);
	}

	public void setIsFromLogin(Context context, boolean isFromLogin) {
		saveBoolean(context, wxiSFromLogin, isFromLogin);
	}
	
	public boolean isFromLogin(Context context){
		return getBoolean(context, wxiSFromLogin);
	}

	public void saveToken(Context context, String token){
		saveString(context, wxToken, token);
	}
	
	public void saveRefreshToken(Context context,String refreshToken){
		saveString(context, wxRefreshToken, refreshToken);
	}
	
	public String getToken(Context context){
		return getString(context, wxToken, null);
	}
	
	public String getRefreshToken(Context context){
		return getString(context, wxRefreshToken);
	}
	
	/**
	 * Reads the status flag under wxKey, not the payment result; isWXPaySuccess reads that.
	 */
	public boolean isWXResult(Context context){
		return getBoolean(context, wxKey);
	}

	public void setIsWX(Context context, boolean ba){
		saveBoolean(context, wxKey, ba);
	}

	public boolean isWXPaySuccess(Context context){
		return getBoolean(context, wxResult);
	}

	/**
	 * Written by WXPayEntryActivity.onResp with true only for a pay response with errCode 0.
	 */
	public void setWXPayResult(Context context, boolean b){
		saveBoolean(context, wxResult, b);
	}
	
	public void saveWXCode(Context context,String code) {
		saveString(context, wxCode, code);
	}

	public String getWXCode(Context context){
		return getString(context, wxCode);
	}
	
	private void saveBoolean(Context context, String key, boolean value) {
		PreferencesUtil.getInstance(context, FILE_NAME).putBoolean(key, value);
	}

	private boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferencesUtil.getInstance(context, FILE_NAME).getBoolean(key,
				defValue);
	}
	
	/**
	 * Defaults to false, so a key never written reads the same as one saved as false.
	 */
	private boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	private String getString(Context context, String key, String defValue) {
		return PreferencesUtil.getInstance(context, FILE_NAME).getString(key,
				defValue);
	}
	
	private String getString(Context context, String key) {
		return getString(context, key, null);
	}
	
	private void saveString(Context context, String key, String value) {
		PreferencesUtil.getInstance(context, FILE_NAME).putString(key, value);
	}
}

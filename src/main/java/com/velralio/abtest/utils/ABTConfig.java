/*
 * Holds the app context, server URL, support object and the current experiment configuration.
 * Updates arrive through setABTConfig, which also notifies the listener. When nothing has been set
 * in memory, getABTConfig rebuilds the configuration from the JSON that UpLoaderService saved to
 * preferences.
 */
package com.velralio.abtest.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.abtest.listener.OnRefreshABTConfigListener;
import com.velralio.abtest.net.ABTConfigResp;

public class ABTConfig {

	private Context mContext;

	public Context getContext() {
		return mContext;
	}

	private String mServerUrl;
	private IABTSupport mSurpport;
	private ABTConfigResp mABTConfig;
	private OnRefreshABTConfigListener mABTSuccessListener;

	public ABTConfig(Context context, String serverUrl, IABTSupport surpport,
			OnRefreshABTConfigListener abtSuccessListener) {
		this.mContext = context;
		this.mServerUrl = serverUrl;
		this.mSurpport = surpport;
		this.mABTSuccessListener = abtSuccessListener;
	}

	public IABTSupport getSurpport() {
		return mSurpport;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	/**
	 * The listener is called on every set, including when the same or a null config is passed.
	 */
	public void setABTConfig(ABTConfigResp mABTConfig) {
		this.mABTConfig = mABTConfig;
		if (mABTSuccessListener != null) {
			mABTSuccessListener.onRefreshSuccess();
		}
	}

	public ABTConfigResp getABTConfig() {
		// This runs only while nothing is cached in memory; once parsed, the stored JSON is not
		// read again.
		if (mABTConfig == null) {
			String abtResult = ABTPrefUtil.getString(ABTPrefUtil.PrefFileName.ABT,
					ABTPrefUtil.PrefKey.AB_RESULT);
			if (!TextUtils.isEmpty(abtResult)) {
				mABTConfig = JSON.parseObject(abtResult, ABTConfigResp.class);
			}
		}

		return mABTConfig;
	}
}

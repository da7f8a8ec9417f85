/*
 * Holds the settings that one mvt setup shares: context, server url, host support, debug flag,
 * session id, batch size and the latest server config. The config starts null and is replaced
 * through setmMvtConfig. The two lookup methods read whatever config is current and treat a
 * missing config, list or key as empty.
 */
package com.velralio.countly.util;

import android.content.Context;

import com.velralio.countly.listener.OnRefreshMvtConfigListener;
import com.velralio.countly.net.MvtConfigResp;

import java.util.ArrayList;
import java.util.List;

/**
 * MVT统计的配置：上下文、服务地址、宿主信息、会话与服务端下发的mvt配置
 */
public class MVTConfig {

	private Context mContext;
	private String mServerUrl;
	private IMVTSupport mSurpport;
	private OnRefreshMvtConfigListener mRefreshListener;
	private boolean isDebug;
	/**
	 * Null until setSessionId is called.
	 */
	private String sessionId;
	/**
	 * 队列中事件达到该数量时立即存入上传表
	 */
	private int eventSendSize = 10;
	/**
	 * Null until the first setmMvtConfig call, so both lookups return empty results before then.
	 */
	private MvtConfigResp mMvtConfig;

	public MVTConfig(Context context, String serverUrl, IMVTSupport surpport,
			OnRefreshMvtConfigListener refreshListener, boolean isDebug) {
		this.mContext = context;
		this.mServerUrl = serverUrl;
		this.mSurpport = surpport;
		this.mRefreshListener = refreshListener;
		this.isDebug = isDebug;
	}

	public Context getContext() {
		return mContext;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.mServerUrl = serverUrl;
	}

	public IMVTSupport getSurpport() {
		return mSurpport;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getEventSendSize() {
		return eventSendSize;
	}

	public void setEventSendSize(int eventSendSize) {
		this.eventSendSize = eventSendSize;
	}

	public MvtConfigResp getmMvtList() {
		return mMvtConfig;
	}

	/**
	 * Replaces the config and then tells the listener, so it reads the new values.
	 */
	public void setmMvtConfig(MvtConfigResp mvtConfig) {
		this.mMvtConfig = mvtConfig;
		if (mRefreshListener != null) {
			mRefreshListener.onRefreshSuccess();
		}
	}

	/**
	 * 按变量id取值，没有配置时返回null
	 */
	public String getMvtValue(String key) {
		if (mMvtConfig == null || mMvtConfig.mvtConfig == null || key == null) {
			return null;
		}
		// The first item with a matching varId wins: with items (exp A, x, "1") and (exp B, x,
		// "2"), getMvtValue("x") returns "1".
		for (MvtConfigResp.MvtConfigItem item : mMvtConfig.mvtConfig) {
			if (key.equals(item.varId)) {
				return item.mvtValue;
			}
		}
		return null;
	}

	/**
	 * 某个实验下的全部变量
	 */
	public List<MvtConfigResp.MvtConfigItem> getMvtListByExpid(String expId) {
		// A new list is built on each call, so callers can change it freely, and an empty list
		// comes back rather than null.
		List<MvtConfigResp.MvtConfigItem> list = new ArrayList<MvtConfigResp.MvtConfigItem>();
		if (mMvtConfig == null || mMvtConfig.mvtConfig == null || expId == null) {
			return list;
		}
		for (MvtConfigResp.MvtConfigItem item : mMvtConfig.mvtConfig) {
			if (expId.equals(item.expId)) {
				list.add(item);
			}
		}
		return list;
	}
}

/*
 * Static front door to event statistics: init stores one MVTConfig and stamps it with a fresh
 * session id. Every other call reads that config or hands work to the UserActionManager singleton.
 * The record and lifecycle wrappers catch and log exceptions, so a reporting failure does not
 * reach the caller, while the config accessors read the field directly. init must run first,
 * because until then getConfig throws and the accessors dereference a null field.
 */
package com.velralio.countly;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.ABTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;
import com.velralio.countly.util.MVTConfig;
import com.velralio.countly.util.TelephoManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件统计工具类</br> 在Application中执行init方法 传递相关参数， 在主Activity中的onStart与onStop中添加MVT的onStart与onStop
 * 
 */
public final class MVTUtils {

	private static final String TAG = "ElongCountly";

	/**
	 * Set only by init, and read by every static method here and, through getConfig, by the
	 * manager and the connection queue.
	 */
	private static MVTConfig mvtConfig;

	/**
	 * 初始化 必须初始化才能使用
	 * 
	 * @param config
	 */
	public static void init(MVTConfig config) {
		mvtConfig = config;
		// Each init call assigns a new id from TelephoManagerUtils.getGUID to the given config.
		mvtConfig.setSessionId(TelephoManagerUtils.getGUID());
	}

	/**
	 * 获取MVTConfig
	 * 
	 * @return
	 */
	public static MVTConfig getConfig() {
		if (mvtConfig == null) {
			throw new IllegalStateException("ElongCountly has not init.");
		}
		return mvtConfig;
	}

	/**
	 * 在应用（必须在主界面）的onStart()方法中添加该方法
	 */
	public static final void onStart() {
		try {
			// The first call here also builds the manager, which needs init to have run; if it has
			// not, the IllegalStateException is logged rather than thrown.
			UserActionManager.sharedInstance().onStart();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
		// ABTUtils.onStart sits outside the try, so its exceptions do reach the caller.
		ABTUtils.onStart();
	}

	/**
	 * 在应用（必须在主界面）的onStop()方法中添加该方法
	 */
	public static final void onStop() {
		try {
			UserActionManager.sharedInstance().onStop();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
		// As in onStart, the A/B call runs even when the manager call failed.
		ABTUtils.onStop();
	}

	/**
	 * 记录click事件。
	 * 
	 * @param event
	 */
	public static void recordClickEvent(Event event) {
		try {
			UserActionManager.sharedInstance().recordClickEvent(event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 记录APP启动来源
	 * 
	 * @param event
	 */
	public static void recordAppLanch(LanchEvent event) {
		try {
			UserActionManager.sharedInstance().recordAppLanch(event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 记录APP是否存在SaveActivity
	 * 
	 * @param event
	 */
	public static void recoreIsSaveActivity(LanchEvent event) {
		try {
			// The isSaveActivity flag is added to the caller's own event object before the event
			// is queued.
			event.put("isSaveActivity", TelephoManagerUtils.isSaveActivity());
			UserActionManager.sharedInstance().recoreAPPisSaveActivity(event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 记录show事件
	 * 
	 * @param event
	 */
	public static void recordShowEvent(Event event) {
		try {
			UserActionManager.sharedInstance().recordShowEvent(event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 记录info事件 主要用于其他可能的辅助事件
	 * 
	 * @param event
	 */
	public static void recordInfoEvent(Event event) {
		try {
			UserActionManager.sharedInstance().recordInfoEvent(event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/**
	 * 取出20条事件
	 * 
	 * @return 返回事件集合
	 */
	public static ArrayList<Event> getLog() {
		ArrayList<Event> mEventList = new ArrayList<Event>();
		try {
			// A failure leaves the empty list above as the result; a null from the manager has
			// already been replaced there with an empty list.
			mEventList = UserActionManager.sharedInstance().SelectLog();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
		return mEventList;
	}

	/**
	 * 记录自定义事件
	 * 
	 * @param key
	 * @param event
	 */
	public static void recordEvent(String key, Event event) {
		try {
			UserActionManager.sharedInstance().recordEvent(key, event);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	/* ----mvt之qa配置---start---- */

	/**
	 * 获取mvt配置值
	 * 
	 * @param key
	 *            mvt属性的key
	 * @return
	 */
	public static String getMvtValue(String key) {
		// Reads mvtConfig directly rather than through getConfig, so before init this throws
		// NullPointerException instead of IllegalStateException.
		return mvtConfig.getMvtValue(key);
	}

	/**
	 * 获取mvt配置列表
	 * 
	 * @param expId
	 *            mvt实验id
	 * @return 列表
	 */
	public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String expId) {
		return mvtConfig.getMvtListByExpid(expId);
	}

	/**
	 * 获取mvt配置列表的JSON字符串
	 * 
	 * @return
	 */
	public static String getMvtResponse() {
		// Serialises the whole experiment list with fastjson.
		return JSON.toJSONString(mvtConfig.getmMvtList());
	}

	/**
	 * 设置达到事件条数时进行服务器上传
	 * 
	 * @param eventSendSize
	 */
	public static void setEventSendSize(int eventSendSize) {
		mvtConfig.setEventSendSize(eventSendSize);
	}

	/**
	 * 设置mvt配置服务器的url
	 * 
	 * @param url
	 */
	public static void setServerUrl(String url) {
		mvtConfig.setServerUrl(url);
	}

	/** --- mvt之qa配置---end--- */

	public static void recordShowEvent(Activity activity, String page) {

	}

	/**
	 * These Activity-based overloads have empty bodies and record nothing.
	 */
	public static void recordClickEvent(Activity activity, String page,
			String cspot) {

	}

	public static void recordInfoEvent(Activity activity, String ic, String tri,
			InfoEvent event) {

	}

	public static void recordClickEvent(Activity activity, String page,
			String cspot, String extKey, String extValue) {

	}
}

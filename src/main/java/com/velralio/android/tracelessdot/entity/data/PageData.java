package com.velralio.android.tracelessdot.entity.data;

import android.app.Activity;

/**
 * Static page state for the whole process; every writer overwrites the same single set of values.
 */
public class PageData {
	/** 进入页面时间 */
	public static long enterTime;
	/** 页面类名 */
	public static String pageName;
	public static Activity activity;
	/** 页面类名(埋点配置里的) */
	public static String orgPageName;
}

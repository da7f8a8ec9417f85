/*
 * Writes download-flow messages to Logcat under one fixed tag at debug or info level, and a null
 * message prints as "null".
 */
package com.velralio.cloud.download.utils;

import android.util.Log;

/**
 * 下载流程的日志，统一tag
 */
public class DownloadLog {

	private static final String TAG = "ElongCloudDownload";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}

/*
 * A process-wide entry point that wraps plugin downloads into tasks on one shared DownloadQueue.
 * The file md5 serves as the task's key for duplicate checks and for cancellation.
 */
package com.velralio.cloud.download.work;

import android.content.Context;

import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;

/**
 * 插件与皮肤的下载入口，任务以文件md5为标识
 */
public class PluginDownloadManager {

	/**
	 * volatile makes the double-checked creation in newInstance publish a fully built object.
	 */
	private static volatile PluginDownloadManager mDownloadManager;
	private DownloadQueue mQueue = new DownloadQueue();

	private PluginDownloadManager() {
	}

	public static PluginDownloadManager newInstance() {
		if (mDownloadManager == null) {
			synchronized (PluginDownloadManager.class) {
				if (mDownloadManager == null) {
					mDownloadManager = new PluginDownloadManager();
				}
			}
		}
		return mDownloadManager;
	}

	public boolean downloadPlugin(Context context, String url, String md5, String packageName, boolean isUnzip,
			DownloadMiddleListener listener) {
		// Taking the application context keeps a long download from holding a shorter-lived
		// context. A null md5 leaves the tag null, and the queue then keys the task by its
		// sequence number instead.
		DownloadTask task = new DownloadTask(context.getApplicationContext(), url, md5, packageName, isUnzip, listener);
		task.tag = md5;
		return mQueue.addTask(task);
	}

	public void cancelTask(String md5, CancelDownloadListener listener) {
		// The listener always hears the outcome, which is true only when a pending task was
		// actually cancelled.
		boolean isSucceed = mQueue.cancelTask(md5);
		if (listener != null) {
			listener.onCancelComplete(md5, isSucceed);
		}
	}
}

/*
 * Lazily created singleton that hands patch download tasks to one shared static DownloadQueue,
 * creating the queue on first use. downLoadPatch returns whatever the queue's addTask reports.
 */
package com.velralio.cloud.hotfix;

import com.velralio.cloud.download.work.DownloadQueue;
import com.velralio.cloud.download.work.DownloadTask;

public class PatchDownLoadManager {

	private static volatile PatchDownLoadManager mDownloadManager;
	private static DownloadQueue mQueue;

	private PatchDownLoadManager() {
		initQueue();
	}

	private void initQueue() {
		if (mQueue == null) {
			mQueue = new DownloadQueue();
		}
	}

	public static PatchDownLoadManager newInstance() {
		if (mDownloadManager == null) {
			synchronized (PatchDownLoadManager.class) {
				if (mDownloadManager == null) {
					mDownloadManager = new PatchDownLoadManager();
				}
			}
		}
		return mDownloadManager;
	}

	public boolean downLoadPatch(DownloadTask task){
		return addDownloadTask(task);
	}
	
	private boolean addDownloadTask(DownloadTask task) {
		// Checks the queue again before each add, so a null queue is recreated instead of
		// dereferenced.
		initQueue();
		return mQueue.addTask(task);
	}
}

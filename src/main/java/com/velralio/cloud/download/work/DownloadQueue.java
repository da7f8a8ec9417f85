/*
 * Runs download tasks on a fixed pool of two threads and keeps each pending task under a key,
 * which is its tag or else "seq" plus its sequence number. Finished entries are pruned at the
 * start of every add and cancel, so a key becomes free again once its task is done. All state is
 * guarded by the queue's monitor.
 */
package com.velralio.cloud.download.work;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 下载任务队列，最多两个任务同时下载。带tag(文件md5)的任务在未完成前不会重复加入
 */
public class DownloadQueue {

	private ExecutorService mExecutor = Executors.newFixedThreadPool(2);
	/**
	 * mFutures and mTasks hold the same keys; removeDone and cancelTask remove from both together.
	 */
	private Map<String, Future<Boolean>> mFutures = new HashMap<String, Future<Boolean>>();
	private Map<String, DownloadTask> mTasks = new HashMap<String, DownloadTask>();
	private int mSequence;

	public synchronized boolean addTask(DownloadTask task) {
		if (task == null) {
			return false;
		}
		removeDone();
		// The sequence advances even when the task is then rejected as a duplicate.
		task.mSequence = ++mSequence;
		String key = task.tag != null ? task.tag : "seq" + task.mSequence;
		// A task still queued or running under the same key blocks the new one. For example, a
		// second add with the same md5 returns false until the first finishes.
		if (mFutures.containsKey(key)) {
			return false;
		}
		mTasks.put(key, task);
		mFutures.put(key, mExecutor.submit(task));
		return true;
	}

	/**
	 * 取消tag对应的任务；任务不存在或已完成时返回false
	 */
	public synchronized boolean cancelTask(String tag) {
		removeDone();
		Future<Boolean> future = mFutures.remove(tag);
		DownloadTask task = mTasks.remove(tag);
		if (future == null) {
			return false;
		}
		// The task is told to stop before its future is cancelled with interruption. The result is
		// future.cancel's, which is false if the future completed in the meantime.
		task.cancel();
		return future.cancel(true);
	}

	private void removeDone() {
		Iterator<Map.Entry<String, Future<Boolean>>> it = mFutures.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Future<Boolean>> entry = it.next();
			if (entry.getValue().isDone()) {
				mTasks.remove(entry.getKey());
				it.remove();
			}
		}
	}
}

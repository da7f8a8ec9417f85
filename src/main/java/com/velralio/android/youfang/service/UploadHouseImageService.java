/*
 * Keeps a first-in-first-out queue of image upload tasks fed by start commands, and drains it on
 * one background thread started in onCreate. An addUploadTask intent appends a task built from its
 * path, index and houseid extras; any other action, including none, stops the service. The worker
 * looks at the head task: it executes the task while it is PENDING, and once it is FINISHED
 * broadcasts its index and image info, removes it, and stops the service if the queue is now
 * empty. Every queue access locks uploadQueue because the main thread adds while the worker reads.
 */
package com.velralio.android.youfang.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.velralio.android.youfang.task.UploadImageTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * 这个类是上传图片的整条流<br>
 *     1、首先使用待上传图片信息<b>addUploadTask</b></br>
 * */
public class UploadHouseImageService extends Service {
	private LinkedList<UploadImageTask> uploadQueue = new LinkedList<>();
	/**
	 * volatile so that writes from onDestroy or onStartCommand on the main thread reach the worker
	 * loop.
	 */
	private volatile boolean stopRequested;
	private Thread workerThread;

	public String logTag = "UploadHouseImageService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
    public void onCreate() {
        workerThread = new Thread(new UploadWorker());
        workerThread.start();

	}

	@Override
    public void onDestroy() {
        stopRequested = true;
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			if ("addUploadTask".equals(action)) {
				String path = intent.getStringExtra("path");
				// A missing index reads as -1 and a missing houseid as 0.
				int index = intent.getIntExtra("index",-1);
				long subID = intent.getLongExtra("houseid",0);
				UploadImageTask task = new UploadImageTask(path,getApplicationContext(),subID, index);
				synchronized (uploadQueue) {
					uploadQueue.add(task);
				}
			} else {
                stopRequested = true;
                stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	// 轮询上传队列：依次执行任务，完成后广播结果并移出队列
	final synchronized void processUploadQueue() {
		// Clears the flag on entry; after that the loop exits only when onDestroy or a non-add
		// command sets it again.
		stopRequested = false;
		while (!stopRequested) {
			if (hasQueuedTask()) {
				UploadImageTask task = null;
				try {
					synchronized (uploadQueue) {
						task = uploadQueue.getFirst();
					}
				} catch (NoSuchElementException e) {
					stopSelf();
				}

				// A RUNNING head task matches neither branch, so the loop keeps checking the same
				// head until it finishes.
				if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
					NBSAsyncTaskInstrumentation.execute(task, new String[] {});
				} else if (task != null && task.getStatus() == AsyncTask.Status.FINISHED) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.MY_RECEIVER");
					intent.putExtra("index",task.getIndex());
					intent.putExtra("ImageInfo", task.getImageInfo());
					sendBroadcast(intent);
					boolean emptied;
					synchronized (uploadQueue) {
						// Removal and the emptiness check share one lock, so a task added in
						// between cannot be missed by the check.
						uploadQueue.remove(task);
						emptied = uploadQueue.isEmpty();
					}
					if (emptied) {
						stopSelf();
					}
				}
			}
		}
	}

	private boolean hasQueuedTask() {
		synchronized (uploadQueue) {
			return !uploadQueue.isEmpty();
		}
	}

    private class UploadWorker implements Runnable {
        @Override
        public void run()
        {
            processUploadQueue();
        }
    }
}

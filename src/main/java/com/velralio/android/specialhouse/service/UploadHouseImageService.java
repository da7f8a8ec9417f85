/*
 * Queues house-image uploads sent in by intents and runs them one after another on a background
 * thread. onStartCommand with the ADDTASK action builds an UploadHouseImageTask from the path,
 * index and houseid extras and appends it to a list locked on itself; any other action sets the
 * cancel flag and stops the service. The thread started in onCreate polls the head of that list: a
 * pending head is executed, and a finished head is broadcast with its index and image info, then
 * removed, and the service stops once the list is empty. onDestroy sets the flag that ends the
 * polling loop.
 */
package com.velralio.android.specialhouse.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.velralio.android.specialhouse.task.UploadHouseImageTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedList;
import java.util.NoSuchElementException;

@NBSInstrumented
public class UploadHouseImageService extends Service {

	private LinkedList<UploadHouseImageTask> list = new LinkedList<UploadHouseImageTask>();
	/**
	 * Volatile so the polling thread sees a value written on the main thread by onDestroy or by a
	 * non-add intent.
	 */
	private volatile boolean cancelled;
	private Thread uploadThread;
	public static final String ADDTASK = "addUploadTask";
	public static final String STOPSERVICE = "stop_service";
	public String TAG = "UploadHouseImageService";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		uploadThread = new Thread(new Runnable() {

			@Override
			public void run() {
				startUploadImage();

			}
		});

		uploadThread.start();
		
	}

	@Override
	public void onDestroy() {
		cancelled = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UploadHouseImageTask task = null;
		if (intent != null) {
			String action = intent.getAction();
			if (ADDTASK.equals(action)) {
				String path = intent.getStringExtra("path");
				// A missing index arrives as -1 and a missing house id as 0; both are passed to
				// the task unchanged.
				int index = intent.getIntExtra("index", -1);
				long houseid = intent.getLongExtra("houseid", 0);

				task = new UploadHouseImageTask(path,
						getApplicationContext(), houseid, index);
				synchronized (list) {
					this.list.add(task);
				}

			} else {
				cancelled = true;
				this.stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private synchronized void startUploadImage() {
		cancelled = false;
		while (!cancelled) {
			if (hasQueuedTask()) {
				UploadHouseImageTask task = null;

				try {
					synchronized (list) {
						// Only the head is ever handled; a head that is still RUNNING matches
						// neither branch below, so the loop keeps rechecking it until it finishes,
						// which keeps uploads strictly in order.
						task = list.getFirst();
					}
				} catch (NoSuchElementException e) {
					this.stopSelf();
				}
				if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
					NBSAsyncTaskInstrumentation.execute(task, new String[]{});
				} else if (task != null
						&& task.getStatus() == AsyncTask.Status.FINISHED) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.MY_RECEIVER");
					intent.putExtra("index", task.getIndex());
					intent.putExtra("ImageInfo", task.getImageInfo());
					UploadHouseImageService.this.sendBroadcast(intent);
					boolean emptied;
					synchronized (list) {
						// The removal and the emptiness check share one lock, so the empty result
						// describes the list right after this removal.
						list.remove(task);
						emptied = list.isEmpty();
					}
					if (emptied) {
						this.stopSelf();
					}
				}
			}
		}
	}

	private boolean hasQueuedTask() {
		synchronized (list) {
			return !list.isEmpty();
		}
	}
}

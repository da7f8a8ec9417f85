/*
 * Uploads a queue of house images one at a time and reports each image's progress to a listener on
 * the handler's thread. addImage and addImageList append UploadImageTask runnables to a list
 * locked on itself; start launches a dispatcher thread that moves them into a single-thread pool,
 * sleeping 200 ms whenever the list is empty, so uploads run in the order added. Each task posts
 * START, then SUCCESS with the returned image id or ERROR, with the image's index in arg1. stop
 * interrupts the dispatcher, which shuts its pool down, and drops pending messages; a later start
 * creates a fresh pool.
 */
package com.velralio.android.specialhouse.task;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.HouseImage;
import com.velralio.android.specialhouse.utils.UploadImageApi;
import com.velralio.android.specialhouse.utils.UploadUtil;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadImageListTask {
	private static final int START = 1;
	private static final int ERROR = 2;
	private static final int SUCCESS = 3;

	private LinkedList<UploadImageTask> uploadTasks;
	/**
	 * These belong to this instance, so the tasks of each instance post to its own pool and
	 * handler.
	 */
	private ExecutorService mThreadPool;
	private Handler handler;
	private Thread poolThread;

	public interface OnUploadListener {
		void onStart(int position);

		void onError(int position);

		void onSuccess(int position, long imageId);
	}

	private OnUploadListener mListener;
	private long houseId;

	public UploadImageListTask(long houseId) {
		this.houseId = houseId;
		mThreadPool = Executors.newFixedThreadPool(1);
		uploadTasks = new LinkedList<>();
		// A Handler built with no Looper argument binds to the constructing thread's Looper, so
		// this object must be created on a thread that has one, and listener callbacks run there.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case START:
					if (mListener != null) {
						mListener.onStart(msg.arg1);
					}
					break;
				case ERROR:
					if (mListener != null) {
						mListener.onError(msg.arg1);
					}
					break;
				case SUCCESS:
					if (mListener != null) {
						mListener.onSuccess(msg.arg1, (Long) msg.obj);
					}
					break;
				}
			}
		};
	}

	public void addImage(ImageInfoVo imageInfoVo) {
		UploadImageTask task = new UploadImageTask(imageInfoVo);
		addAsyncTask(task);
	}

	public void addImageList(ArrayList<ImageInfoVo> imageInfoVo) {
		for (int i = 0; i < imageInfoVo.size(); i++) {
			UploadImageTask task = new UploadImageTask(imageInfoVo.get(i));
			addAsyncTask(task);
		}
	}

	private void addAsyncTask(UploadImageTask imageTask) {
		synchronized (uploadTasks) {
			uploadTasks.addLast(imageTask);
		}
	}

	/**
	 * Returns null instead of throwing when the list is empty, which the dispatcher treats as a
	 * cue to sleep.
	 */
	private UploadImageTask getAsyncTask() {
		synchronized (uploadTasks) {
			if (uploadTasks.size() > 0) {
				return uploadTasks.removeFirst();
			}
			return null;
		}
	}

	public void start() {
		// A second start while the dispatcher is alive does nothing; stop clears poolThread so
		// that start can run again.
		if (poolThread == null) {
			// Each run gets a new pool, because the last run's thread shuts its own pool down.
			final ExecutorService runPool = Executors.newFixedThreadPool(1);
			mThreadPool = runPool;
			poolThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						while (!Thread.currentThread().isInterrupted()) {
							UploadImageTask task = getAsyncTask();
							if (task == null) {
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									// Thread.sleep clears the interrupt status when it throws, so
									// it is set again here; otherwise the loop condition would
									// never see the interrupt sent by stop.
									Thread.currentThread().interrupt();
								}
							} else {
								runPool.execute(task);
							}
						}
					} finally {
						// shutdownNow interrupts the running upload and drops runnables still
						// waiting in this pool; they have already left uploadTasks, so they are
						// not put back.
						runPool.shutdownNow();
					}
				}
			});

			poolThread.start();
		}
	}

	public void stop() {
		if (poolThread != null) {
			poolThread.interrupt();
			poolThread = null;
		}
		// A null token removes every pending message, so no START, SUCCESS or ERROR reaches the
		// listener after stop.
		handler.removeCallbacksAndMessages(null);
	}

	public void setOnUploadListener(OnUploadListener listener) {
		this.mListener = listener;
	}

	/**
	 * 任务类
	 * 
	 */
	private class UploadImageTask implements Runnable {
		private ImageInfoVo imageInfoVo;

		private HouseImage imageResult = null;

		public UploadImageTask(ImageInfoVo imageInfoVo) {
			this.imageInfoVo = imageInfoVo;
		}

		@Override
		public void run() {
			// A fresh Message is obtained for every send because a sent message belongs to the
			// handler's queue and must not be reused.
			Message msg = Message.obtain();
			msg.what = START;
			msg.arg1 = imageInfoVo.index;
			handler.sendMessage(msg);

			UploadUtil util = UploadUtil.getInstance();
			JSONObject jsonObject = new JSONObject();
			// Cover equal to 1 marks the cover image and is sent as FirstFlag Y, anything else as
			// N.
			jsonObject.put("FirstFlag", imageInfoVo.Cover == 1 ? "Y" : "N");
			jsonObject.put("HouseId", houseId);
			jsonObject.put("Uid", Account.getInstance().getUserId());
			jsonObject.put("TagType", 1);

			try {

				String result = util.uploadFileNew(imageInfoVo.ImageUrl.replace(
						"file:///", ""), UploadImageApi.publishHouseImg.getUrl(),
						jsonObject);
				imageResult = JSONObject.parseObject(result, HouseImage.class);
				msg = Message.obtain();
				// Both a null parse result and a result with isError set count as a failure.
				if (null == imageResult || imageResult.isError) {
					msg.what = ERROR;
				} else {
					msg.what = SUCCESS;
					msg.obj = imageResult.imageId;
				}
				msg.arg1 = imageInfoVo.index;
				handler.sendMessage(msg);
			} catch (Throwable e) {
				msg = Message.obtain();
				msg.what = ERROR;
				msg.arg1 = imageInfoVo.index;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
}

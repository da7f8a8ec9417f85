/*
 * Buffers records as JSON strings and uploads them in batches. consume takes a snapshot of the
 * buffer, clears it, and queues the snapshot on a single worker thread that posts each non-null
 * string to getUrl through NetWorker. Because there is one worker, batches are posted in the order
 * they were queued, and a failed post is logged without stopping the rest of the batch.
 */
package com.velralio.monitor;

import com.velralio.monitor.net.NetWorker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志生产消费者,具体生产和消费需要实现
 */
public abstract class BaseModule implements IModule<IInfo> {

	private ArrayList<String> list = new ArrayList<String>();
	private ExecutorService threadPool = Executors.newSingleThreadExecutor();

	abstract public String getUrl();

	//producer
	@Override
	public void produce(IInfo info) {
		if (info != null)
			list.add(info.toJson());
	}
	//consumer
	@Override
	public void consume() {
		try {
			if (list.size() > 0) {
				// The clone lets the worker post the old batch while produce refills the cleared
				// list.
				threadPool.execute(new ConsumeRunnel((ArrayList<String>) list.clone()));
				list.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class ConsumeRunnel implements Runnable {
		private ArrayList<String> copylist;

		public ConsumeRunnel(ArrayList<String> list) {
			copylist = list;
		}

		@Override
		public void run() {
			if (copylist != null) {
				Iterator<String> it = copylist.iterator();
				while (it.hasNext()) {
					String body = it.next();
					if (body != null) {
						try {
							NetWorker.postToServer(body, getUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}

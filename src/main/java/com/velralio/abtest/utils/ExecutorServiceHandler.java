/*
 * Hands out one lazily made single-thread scheduler shared by the A/B test timed tasks; the lock
 * keeps concurrent first calls from making two, and its tasks run one at a time.
 */
package com.velralio.abtest.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * abt的定时任务共用一个线程
 */
public class ExecutorServiceHandler {

	private static ScheduledExecutorService scheduledExecutorService;

	public static synchronized ScheduledExecutorService getScheduledExecutorService() {
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
		return scheduledExecutorService;
	}
}

/*
 * Singleton that buffers statistics events in an EventQueue and moves them into the
 * ConnectionQueue for upload; both are backed by the same GreenDaoHelper. Events are flushed when
 * the queue reaches the configured send size, every 60 seconds while the app is visible, and when
 * the last started activity stops, which also ends the session. Activity onStart and onStop calls
 * are counted, so a session begins when the app becomes visible again and ends when the count
 * reaches zero. MVTUtils.init must have run before the first sharedInstance call.
 */
package com.velralio.countly;

import android.content.Context;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.IMvtHusky;
import com.velralio.countly.net.MvtConfigReq;
import com.velralio.countly.util.ExecutorServiceHandler;
import com.velralio.countly.util.GreenDaoHelper;
import com.velralio.countly.util.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UserActionManager {

	private volatile static UserActionManager mUserActionManager;

	public EventQueue mEventQueue;

	public ConnectionQueue mConnectionQueue;

	public GreenDaoHelper mGreenDaoHelper;

	public int mActivityCount;

	public final long SCHEDULE_TIME = 60;

	/**
	 * Referrer chain: newrf is the page of the latest show event and oldrf the page before it. For
	 * example, shows of A then B leave oldrf as A and newrf as B, and B's event gets rf A.
	 */
	public static String oldrf;
	public static String newrf;


	public boolean isVisible;


	private UserActionManager() {
		// MVTUtils.getConfig throws IllegalStateException here if init has not run, so no instance
		// is created.
		init(MVTUtils.getConfig().getContext());
	}

	public static UserActionManager sharedInstance() {
		if (mUserActionManager == null) {
			synchronized (UserActionManager.class) {
				if (mUserActionManager == null) {
					mUserActionManager = new UserActionManager();
				}
			}
		}
		return mUserActionManager;
	}

	private void init(Context context) {
		try {

			mGreenDaoHelper = GreenDaoHelper.getInstance(context);
			mEventQueue = new EventQueue(mGreenDaoHelper);
			mConnectionQueue = new ConnectionQueue(mGreenDaoHelper);
			mActivityCount = 0;
			// The flush task starts at once and repeats every SCHEDULE_TIME seconds; it does
			// nothing while isVisible is false.
			ExecutorServiceHandler.getScheduledExecutorService()
					.scheduleAtFixedRate(new Runnable() {
						@Override
						public void run() {
							flushEventQueue();
						}
					}, 0, SCHEDULE_TIME, TimeUnit.SECONDS);

			// Refresh the mvt config periodically
			ExecutorServiceHandler.getScheduledExecutorService()
					.scheduleAtFixedRate(new Runnable() {
						@Override
						public void run() {
							MvtConfigReq mvtConfigReq = new MvtConfigReq();
							mvtConfigReq.setTag("updateMvtConfig");
							UpLoaderService.requestHttp(mvtConfigReq,
									IMvtHusky.getMvtConfig,
									StringResponse.class, null);
						}
					}, 15, 15, TimeUnit.MINUTES);
			// Variant results come from the same mtools server, split by the same device.
			ABTUtils.init(new ABTConfig(context, MVTUtils.getConfig().getServerUrl(),
					MVTUtils.getConfig().getSurpport(), null));
			// init begins the first session itself and sets isVisible, so the first onStart finds
			// the app visible and only raises the count to 1.
			onStartHelper();
		} catch (Exception e) {
			LogWriter.logException("UserActionManager_init", 0, e);
		}
	}

	private void flushEventQueue() {
		if (isVisible && mEventQueue.size() > 0)
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
	}

	public void onStart() {
		if (!isVisible) {
			onStartHelper();
		}
		mActivityCount++;
	}
 
	public void onStop() {
		mActivityCount--;
		// Only the stop that brings the count to zero flushes and ends the session; for example,
		// two started activities need two stops.
		if (mActivityCount == 0) {
			onStopHelper();
		}
	}

	public void onStartHelper() {
		mConnectionQueue.beginSession();
		isVisible = true;
	}

	public void onStopHelper() {
		// Buffered events are stored before the end marker is written, because the periodic flush
		// stops once isVisible is false.
		if (mEventQueue.size() > 0) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}

		mConnectionQueue.endSession();

		isVisible = false;
	}

	public void recordShowEvent(Event event) {
		oldrf = newrf;
		newrf = (String) event.get("pt");
		event.put("rf", oldrf);
		mEventQueue.recordEvent("show", event);
		// With a send size of 10, the tenth queued event flushes the whole queue into a stored
		// record and triggers an upload.
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}

	public void recordClickEvent(Event event) {
		// Click, info and custom events copy oldrf, the page before the latest shown page, not
		// newrf.
		event.put("rf", oldrf);
		mEventQueue.recordEvent("click", event);
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}

	public void recordAppLanch(Event event) {
		mEventQueue.recordEvent("start", event);
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}

	public void recoreAPPisSaveActivity(Event event) {
		mEventQueue.recordEvent("isSaveActivity", event);
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}

	public void recordInfoEvent(Event event) {
		event.put("rf", oldrf);
		mEventQueue.recordEvent("info", event);
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}

	public ArrayList<Event> SelectLog() {
		ArrayList<Event> SelectLog = mConnectionQueue.SelectLog();
		if (SelectLog == null) {
			SelectLog = new ArrayList<Event>();
		}
		return SelectLog;
	}

	public void recordEvent(String et, Event event) {
		event.put("rf", oldrf);
		mEventQueue.recordEvent(et, event);
		if (mEventQueue.size() >= MVTUtils.getConfig().getEventSendSize()) {
			mConnectionQueue.recordEvents(mEventQueue.flushEvents());
		}
	}
}

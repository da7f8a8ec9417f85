/*
 * Keeps one process-wide manager that schedules a server config request every 15 minutes and
 * starts a ConnectionQueue session when it is created. The responses to these requests are handled
 * in UpLoaderService, which stores the new configuration in ABTConfig.
 */
package com.velralio.abtest;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ExecutorServiceHandler;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.concurrent.TimeUnit;

public class UserActionManager {

	private volatile static UserActionManager mUserActionManager;
	public ConnectionQueue mConnectionQueue;

	/**
	 * Double-checked locking; the volatile field ensures another thread never sees a partly built
	 * instance.
	 */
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

	private UserActionManager() {
		init();
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onStartHelper() {
		mConnectionQueue.beginSession();
	}

	private void init() {
		try {
			mConnectionQueue = new ConnectionQueue();
			// The first refresh runs only after 15 minutes; until then lookups use the cached or
			// persisted config.
			ExecutorServiceHandler.getScheduledExecutorService().scheduleAtFixedRate(new Runnable() {

				@Override
				public void run() {
					RequestOption requestOption = new ABTConfigReq();
					requestOption.setTag("updateAbtConfig");
					UpLoaderService.requestHttp(requestOption, IABTHusky.getABTConfig, StringResponse.class);
				}
			}, 15, 15, TimeUnit.MINUTES);
			onStartHelper();
		} catch (Exception e) {
			// If setup throws, the failure is only logged and no refresh is scheduled.
			LogWriter.logException("UserActionManager_init", 0, e);
		}
	}

	public void startUpdata() {
		mConnectionQueue.beginSession();
	}

}

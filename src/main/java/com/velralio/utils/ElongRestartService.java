package com.velralio.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when the app is asked to come back after being killed; the home screen stops it once
 * it runs.
 */
public class ElongRestartService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}
}

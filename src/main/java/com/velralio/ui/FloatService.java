package com.velralio.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The debug build's floating window service, started by the home screen in debug mode.
 */
public class FloatService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}
}

package com.velralio.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velralio.activity.others.TabHomeActivity;

/**
 * Started when the app is asked to come back after being killed: it opens the home screen, which
 * stops it once it runs. Until then the system starts it again if it is killed too.
 */
public class ElongRestartService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent home = new Intent(this, TabHomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		return START_STICKY;
	}
}

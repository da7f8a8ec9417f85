/*
 * Tracks whether the app as a whole is in the foreground or background and tells registered
 * listeners when that changes. It does this through activity lifecycle callbacks on the
 * Application. A resume marks the app foreground. A stop asks ActivityManager whether this process
 * is still at foreground importance. The singleton, its listener list and the registration are all
 * created lazily by the first addBackgroundMonitorListener call, so nothing is tracked before
 * that.
 */
package com.velralio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.velralio.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: AppBackgroundMonitor
 *
 * Description: you can known when app switchover background status
 *
 */

public class AppBackgroundMonitor implements Application.ActivityLifecycleCallbacks {
	private static final String TAG = "AppBackgroundMonitor";
  /** foreground： true foreground false backgroud mode */
	private boolean foreground = false;

	private static AppBackgroundMonitor instance;
	private static List<BackgroundMonitorListener> mBackgroundMonitorListeners;


	/**
	 * Runs only from addBackgroundMonitorListener. It casts BaseApplication.getContext() to
	 * Application, so that context must be the Application itself. Later calls do nothing because
	 * the instance already exists.
	 */
	private static void init() {
		if (instance == null) {
			instance = new AppBackgroundMonitor();
			mBackgroundMonitorListeners = new ArrayList<>();
			((Application) BaseApplication.getContext()).registerActivityLifecycleCallbacks(instance);
		}
	}


	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		// This is true only on a false-to-true change, so consecutive resumes notify once. Because
		// the flag starts false, the first resume after init also counts as returning to the
		// foreground.
		boolean lochForeground = !foreground;
		foreground = true;
		if (lochForeground) {
			onResumeFromBackground();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

		// Despite the name, this is true while the process still ranks as foreground. Stopping one
		// activity while another of this app is shown does not fire; the switch to background
		// fires only once the system ranks the process lower.
		boolean isBackground = isRunningForeground();
		if (foreground && !isBackground) {
			foreground = false;
			onGotoBackground();
		}

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	/**
	 * Null entries accepted by addBackgroundMonitorListener are skipped here and in
	 * onGotoBackground.
	 */
	private void onResumeFromBackground() {
		for (BackgroundMonitorListener listener : mBackgroundMonitorListeners) {
			if (listener != null) {
				listener.onSwitchoverForeground();
			}
		}
	}

	private void onGotoBackground() {
		for (BackgroundMonitorListener listener : mBackgroundMonitorListeners) {
			if (listener != null) {
				listener.onSwitchoverBackground();
			}
		}
	}

	private boolean isRunningForeground () {
		ActivityManager  activityManager =(ActivityManager) BaseApplication.getContext().getSystemService( Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		boolean isForeground = false;

		// Looks for this app's own process at foreground importance
        if (appProcessInfos != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// Matching on this app's own process name keeps other processes at foreground
					// importance from counting.
					if (appProcess.processName.equals(BaseApplication.getContext().getApplicationInfo().processName)) {
						isForeground = true;
						break;
					}
				}
			}

		}



		return isForeground;
	}

	public interface BackgroundMonitorListener {
		void onSwitchoverForeground();
		void onSwitchoverBackground();
	}

	public static void addBackgroundMonitorListener(BackgroundMonitorListener mBackgroundMonitorListener) {
		init();
		mBackgroundMonitorListeners.add(mBackgroundMonitorListener);
	}

	/**
	 * Before any add the list is null, so this does nothing. The instance stays registered even
	 * after its last listener is removed.
	 */
	public static void removeBackgroundMonitorListener(BackgroundMonitorListener mBackgroundMonitorListener) {
		if (mBackgroundMonitorListeners == null) {
			return;
		}
		mBackgroundMonitorListeners.remove(mBackgroundMonitorListener);
	}


}

package com.dp.android.elong.crash.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.trace.PageTrackUtils;

/**
 * Watches the activities of the application: keeps the page trail of PageTrackUtils, sends the
 * active report each time the app comes to the front, and notes when it went to the back.
 */
public class ElongActiveChecker implements Application.ActivityLifecycleCallbacks {

    private static ElongActiveChecker s_instance;

    private static Application s_application;

    private static long s_backGroudTimeStamp = 0;

    private int startedCount = 0;

    /**
     * Registers once per application; later calls for the same application do nothing.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            app = context;
        }
        if (app instanceof Application && app != s_application) {
            s_application = (Application) app;
            s_instance = new ElongActiveChecker();
            s_application.registerActivityLifecycleCallbacks(s_instance);
        }
    }

    /**
     * When the app last went to the back, 0 while it has not.
     */
    public static long getBackGroudTimeStamp() {
        return s_backGroudTimeStamp;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PageTrackUtils.createActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && LogWriter.hasInit()) {
            LogWriter.appActive();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageTrackUtils.resumeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PageTrackUtils.pauseActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            s_backGroudTimeStamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageTrackUtils.destroyActivity(activity);
    }
}

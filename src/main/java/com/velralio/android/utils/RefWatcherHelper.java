package com.velralio.android.utils;

import android.app.Application;

/**
 * Hook for a leak watcher in debug builds. This build carries no leak watcher, so nothing is
 * installed.
 */
public class RefWatcherHelper {

    public static void installRefWatcher(Application application) {
    }
}

/*
 * Application entry point that hands itself to AppInitializer's singleton on creation.
 */
package com.velralio.mobile.plugin.app;

import android.app.Application;

public class MantisApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);

    }
}

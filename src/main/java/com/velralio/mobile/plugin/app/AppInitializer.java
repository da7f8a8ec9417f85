package com.velralio.mobile.plugin.app;

import android.app.Application;

import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.utils.ReceiverManager;

/**
 * Sets up the plug-in host once per process: the plug-in platform and the receiver that hands
 * broadcasts to plug-ins.
 */
public class AppInitializer {

    private static AppInitializer instance;

    private boolean initialized;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        EPluginLoadPlatform.getInstance().init(application);
        ReceiverManager.getInstance().registerReceiver();
    }
}

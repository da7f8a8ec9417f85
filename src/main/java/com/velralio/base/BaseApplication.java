package com.velralio.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application so that code without a context of its own can reach it.
 */
public class BaseApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}

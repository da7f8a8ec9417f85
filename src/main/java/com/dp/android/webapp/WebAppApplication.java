package com.dp.android.webapp;

import android.content.Context;

import com.velralio.base.BaseApplication;

/**
 * The application the webapp pages run in.
 */
public class WebAppApplication {

    public static Context getInstance() {
        return BaseApplication.getContext();
    }
}

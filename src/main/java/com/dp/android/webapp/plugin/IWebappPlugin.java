package com.dp.android.webapp.plugin;

import android.content.Intent;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;

/**
 * Handles the H5 calls of one webapp JS object, and the activity results it asked for.
 */
public interface IWebappPlugin {

    void setiWebapp(IWebapp iWebapp);

    boolean isSupported(H5CallContent h5CallContent);

    void subHandler(H5CallContent h5CallContent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

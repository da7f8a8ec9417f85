/*
 * Base plugin that keeps the IWebapp passed to its constructor and otherwise does nothing, so
 * subclasses override only the hooks they need.
 */
package com.dp.android.webapp.plugin;

import android.content.Intent;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;

/**
 * 业务基础处理插件
 */

public class ServiceWebappPlugin implements IWebappPlugin {

    protected IWebapp iWebapp;

    public ServiceWebappPlugin(IWebapp iWebapp){
        this.setiWebapp(iWebapp);
    }


    @Override
    public void setiWebapp(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    @Override
    public boolean isSupported(H5CallContent h5CallContent) {
        // No H5 call is claimed unless a subclass overrides this check.
        return false;
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

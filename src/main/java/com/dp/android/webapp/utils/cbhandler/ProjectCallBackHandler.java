package com.dp.android.webapp.utils.cbhandler;

import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;

/**
 * The calls of the _tc_ntv_project object (order status updates); none is handled here.
 */
public class ProjectCallBackHandler extends ServiceWebappPlugin {

    public ProjectCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }
}

/*
 * Adapter whose Intent callback is empty, so subclasses only have to implement the URL-string
 * response.
 */
package com.velralio.common.route.listener;

import android.content.Intent;

import com.velralio.common.route.interfaces.RouteResponseListener;

public abstract class UrlRouteResponseListener implements RouteResponseListener {
    @Override
    public void onResponse(Intent intent) {

    }
}

/*
 * Adapter whose URL callback is empty, so subclasses only have to implement the Intent response.
 */
package com.velralio.common.route.listener;

import com.velralio.common.route.interfaces.RouteResponseListener;

public abstract class IntentRouteResponseListener implements RouteResponseListener {

    @Override
    public void onResponse(String httpUrl) {

    }
}

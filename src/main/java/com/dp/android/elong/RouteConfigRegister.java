package com.dp.android.elong;

import com.velralio.common.route.AppPageRouter;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.common.route.interfaces.RouteRegister;

/**
 * Registers the app's routes when it starts: the web page route "openURL" to WebViewActivity, and
 * each route path of RouteConfig. Constants that share a path are one route, and a path that is
 * already registered is left as it is.
 */
public class RouteConfigRegister implements RouteRegister {

    @Override
    public void registerAppRoute() {
        register(ExtRouteCenter.ROUTE_WEB_VIEW, RouteConfig.WebViewActivity);
        for (RouteConfig config : RouteConfig.values()) {
            register(config.getRoutePath(), config);
        }
    }

    private static void register(final String route, final IRouteConfig config) {
        if (AppPageRouter.getRouteConfig(route) != null) {
            return;
        }
        ExtRouteCenter.registerAppRoute(new IRoute() {
            @Override
            public String getRoute() {
                return route;
            }

            @Override
            public String getAbName() {
                return null;
            }

            @Override
            public String getAbKey() {
                return null;
            }

            @Override
            public IRouteConfig getConfig() {
                return config;
            }
        });
    }
}

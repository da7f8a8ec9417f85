package com.velralio.common.route.entity;

import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs of one route path by A/B key; defaultABKey holds the config of a route without an
 * experiment.
 */
public class Route {

    public static final String defaultABKey = "default";

    public String abName;

    public Map<String, IRouteConfig> abRoutes = new HashMap<String, IRouteConfig>();

    public IRouteConfig get(String abKey) {
        return abRoutes.get(abKey);
    }

    public void put(String abKey, IRouteConfig config) {
        abRoutes.put(abKey, config);
    }
}

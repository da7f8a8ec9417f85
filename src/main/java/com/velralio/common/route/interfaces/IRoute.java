package com.velralio.common.route.interfaces;

/**
 * A route registration: path, A/B experiment name and key, and the config it leads to.
 */
public interface IRoute {

    String getRoute();

    String getAbName();

    String getAbKey();

    IRouteConfig getConfig();
}

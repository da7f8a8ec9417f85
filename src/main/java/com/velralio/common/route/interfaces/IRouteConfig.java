package com.velralio.common.route.interfaces;

import java.util.Map;

/**
 * Where a route leads: the component (package name) and the screen (action), plus the names
 * given to the route's parameters.
 */
public interface IRouteConfig {

    String getPackageName();

    String getAction();

    /**
     * Names for positional parameters, in order.
     */
    String[] getKeys();

    /**
     * Renames of keys in a "req=" JSON parameter, old name to new name.
     */
    Map<String, String> getKeyMap();
}

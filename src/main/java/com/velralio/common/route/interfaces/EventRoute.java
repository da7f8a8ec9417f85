/*
 * Base class for routes that run code instead of opening a page. RouteCenter.openUri calls
 * onExecute with the bundle and returns true. Package name, action and key map default to null,
 * and keys default to an empty array.
 */
package com.velralio.common.route.interfaces;

import android.os.Bundle;

import java.util.Map;

/**
 * 事件路由注册
 */

public abstract class EventRoute implements IRouteConfig {
    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getAction() {
        return null;
    }

    @Override
    public String[] getKeys() {
        return new String[0];
    }

    @Override
    public Map<String, String> getKeyMap() {
        return null;
    }

    /**
     * 执行其他回调
     *
     * @param bundle
     */
    public abstract void onExecute(Bundle bundle);
}

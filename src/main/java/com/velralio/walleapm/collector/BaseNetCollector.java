/*
 * Collectors keep raw values by key in a concurrent map, so several threads of one request can add
 * to it. Subclasses supply the bean and the commit.
 */
package com.velralio.walleapm.collector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存采集到的原始数据；null值不保存
 */
public abstract class BaseNetCollector implements INetCollector {

    private Map<String, String> collectData = new ConcurrentHashMap<String, String>();

    protected void collect(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so such pairs are dropped here instead
        // of throwing. A repeated key overwrites the earlier value.
        if (key != null && value != null) {
            collectData.put(key, value);
        }
    }

    @Override
    public Map<String, String> getCollectData() {
        return collectData;
    }
}

package com.dp.android.webapp.entity.base.cbdata;

import com.alibaba.fastjson.JSON;

/**
 * Writes the replies sent to a page as JSON text.
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}

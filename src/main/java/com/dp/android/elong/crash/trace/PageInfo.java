package com.dp.android.elong.crash.trace;

import com.alibaba.fastjson.JSONObject;

/**
 * One entry of the page trail: the page's class name, the last method seen on it and when it was
 * entered. Two entries are equal when their names are.
 */
public class PageInfo {

    private String name;
    private String method;
    private long time;

    public PageInfo(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getTime() {
        return time;
    }

    public JSONObject toJsonObj() {
        JSONObject obj = new JSONObject();
        obj.put("pageName", name);
        obj.put("method", method);
        obj.put("time", time);
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageInfo)) {
            return false;
        }
        String other = ((PageInfo) o).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}

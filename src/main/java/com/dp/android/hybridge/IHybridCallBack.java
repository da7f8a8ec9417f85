/*
 * Callback that takes a method name and a JSON string and returns a boolean.
 */
package com.dp.android.hybridge;

public interface IHybridCallBack {
    boolean onCallBack(String method, String json);
}

package com.dp.android.elong;

/**
 * A screen that can supply the value of a request field by the request's action and the field's
 * key.
 */
public interface JSONValueProvider {

	Object getJSONValue(String action, String key);
}

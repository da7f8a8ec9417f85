package com.dp.android.webapp.entity.base;

/**
 * An H5 call's JSON: who to answer (CBPluginName, CBTagName), its param, and bridgeInfo.
 */
public class H5CallTObject<T> {

    public String CBPluginName;

    public String CBTagName;

    public T param;

    public Object bridgeInfo;
}

package com.dp.android.webapp.entity.base.cbdata;

/**
 * The data of a reply: CBData (JSON text), the call's tagname, and isStop.
 */
public class CBParamsObject {
    public String CBData;
    public String tagname;
    public String isStop;
}

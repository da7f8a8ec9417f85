package com.dp.android.webapp.entity.base;

/**
 * The param of an H5 call; tagname is echoed back in the reply.
 */
public class BaseParamsObject {
    public String tagname;
}

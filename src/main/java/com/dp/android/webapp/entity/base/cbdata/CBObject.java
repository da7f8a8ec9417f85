package com.dp.android.webapp.entity.base.cbdata;

/**
 * A reply to the page: which plugin and tag it answers, and its data.
 */
public class CBObject {
    public String pluginname;
    public String tagname;
    public CBParamsObject param;
}

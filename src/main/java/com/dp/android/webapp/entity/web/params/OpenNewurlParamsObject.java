package com.dp.android.webapp.entity.web.params;

import com.dp.android.webapp.entity.base.BaseParamsObject;

/**
 * The param of open_newurl: the page to open.
 */
public class OpenNewurlParamsObject extends BaseParamsObject {
    public String jumpUrl;
    public String openParams;
}

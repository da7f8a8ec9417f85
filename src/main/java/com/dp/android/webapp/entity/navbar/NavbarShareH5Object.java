package com.dp.android.webapp.entity.navbar;

import com.dp.android.webapp.entity.base.BaseParamsObject;

/**
 * The param of shareInfoFromH5: title, text, picture and link.
 */
public class NavbarShareH5Object extends BaseParamsObject {
    public String tcsharetxt;
    public String tcsharedesc;
    public String tcshareimg;
    public String tcshareurl;
}

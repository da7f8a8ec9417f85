package com.dp.android.webapp.entity.navbar;

/**
 * One item of the page's navigation bar.
 */
public class NavbarTagObject {
    public String tagname;
    public String tagType;
    public String icon;
    public String imagePath;
    public String value;
    public String dataImage;
    public String cbPluginName;
    public String cbTagName;
}

package com.dp.android.webapp.bundledata;

/**
 * What a web view is opened with.
 */
public class WebViewBundle {
    public String url;
    public String title;
    public String modelName;
    public String openPath;
    public String openParams;
    public String reqTagname;
}

package com.dp.android.webapp.entity.base;

/**
 * The param of set_webview_info: the web view's height (dp), scrolling and immersion.
 */
public class SetWebviewInfoParamsObject extends BaseParamsObject {
    public WebviewInfo webview;

    public static class WebviewInfo {
        public String height;
        public String scrollAble;
        public String immersionSwitch;
    }
}

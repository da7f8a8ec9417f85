/*
 * Handles page navigation calls and passes every other call name to the parent plugin.
 * "open_newurl" reads the target URL from the request and loads it in the current WebViewActivity.
 * "data_callback" is matched so that it never reaches the parent handler.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.text.TextUtils;

import com.dp.android.webapp.bundledata.WebViewBundle;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.web.params.OpenNewurlParamsObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;

/**
 * 页面跳转控制
 *
 */
public class WebCallBackHandler extends ServiceWebappPlugin {

    public WebCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        if ("open_newurl".equals(h5CallContent.jsApiName)) {
            open_newurl(h5CallContent);
        } else if ("data_callback".equals(h5CallContent.jsApiName)) {
            // This routes data_callback here instead of to the parent plugin.
            data_callback(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    /**
     * Missing content, missing params or an empty jumpUrl all end silently, with no reply to the
     * page.
     */
    public void open_newurl(H5CallContent h5CallContent) {
        if (h5CallContent != null) {
            H5CallTObject<OpenNewurlParamsObject> obj = h5CallContent.getH5CallContentObject(OpenNewurlParamsObject.class);
            //check arguments
            if (obj != null && obj.param != null) {
                if (!TextUtils.isEmpty(obj.param.jumpUrl)) {
                    WebViewBundle webViewBundle = new WebViewBundle();
                    webViewBundle.url = obj.param.jumpUrl;
                    webViewBundle.title = "";
                    webViewBundle.modelName = null;
                    webViewBundle.openPath = null;
                    webViewBundle.openParams = obj.param.openParams;
                    webViewBundle.reqTagname = obj.param.tagname;
                    // The page is loaded in place only when the host is a WebViewActivity; only
                    // jumpUrl and the flag true are passed to loadNewOpenUrl.
                    if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
                        ((WebViewActivity)iWebapp.getWebappActivity()).loadNewOpenUrl(obj.param.jumpUrl, true);
                    }
                }
            }
        }
    }

    private void data_callback(H5CallContent h5CallContent) {

    }
}

/*
 * Handles two page calls that adjust the hosting webview and passes every other call name to the
 * parent plugin. "set_page" is accepted without any action. "set_webview_info" reads a nested
 * webview object and applies one setting: height, scrolling, or immersion.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.SetWebviewInfoParamsObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;

/**
 * webview设置相关操作
 */
public class UtilsCallBackHandler extends ServiceWebappPlugin  {

    public UtilsCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        // Matching set_page here keeps it from reaching the parent handler.
        if ("set_page".equals(h5CallContent.jsApiName)) {
           //不做处理
        } else if("set_webview_info".equals(h5CallContent.jsApiName)) {
            set_webview_info(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    /**
     * 设置webview信息
     * @param h5CallContent
     */
    private void set_webview_info(H5CallContent h5CallContent) {
        H5CallTObject<SetWebviewInfoParamsObject> setWebviewInfoParamsObject = h5CallContent.getH5CallContentObject(SetWebviewInfoParamsObject.class);
        if (setWebviewInfoParamsObject != null && setWebviewInfoParamsObject.param != null
                && setWebviewInfoParamsObject.param.webview != null) {
            // Only one setting is applied per call, in priority order height, scrollAble,
            // immersionSwitch. The height is given in dp and scaled by screen density, then
            // truncated; for example, "100" at density 3.0 gives 300 px, and 33.3 gives 99. A
            // non-numeric height makes parseFloat throw out of this method.
            if (!TextUtils.isEmpty(setWebviewInfoParamsObject.param.webview.height)) {
                // dp 转 px
                int height = (int) (Float.parseFloat(setWebviewInfoParamsObject.param.webview.height)
                        * iWebapp.getWebappActivity().getResources().getDisplayMetrics().density);
                // The view's layout params are replaced only when the host is not a
                // WebViewActivity.
                if (!(iWebapp.getWebappActivity() instanceof WebViewActivity)) {
                    iWebapp.getWebView().setLayoutParams(
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                // The pixel height is reported to the registered callback whether or not the
                // layout was changed above.
                if (iWebapp.getIHandlerProxy().getIH5CallBack() != null) {
                    iWebapp.getIHandlerProxy().getIH5CallBack().h5ResetHeightFinish(height);
                }
            } else if (!TextUtils.isEmpty(setWebviewInfoParamsObject.param.webview.scrollAble)) {
                if (iWebapp.getIHandlerProxy().getIH5CallBack() != null) {
                    // The scrollAble value is passed on as the raw string from the page.
                    iWebapp.getIHandlerProxy().getIH5CallBack().setScrollAble(setWebviewInfoParamsObject.param.webview.scrollAble);
                }
            } else if (!TextUtils.isEmpty(setWebviewInfoParamsObject.param.webview.immersionSwitch)) {
                if (iWebapp.getWebappActivity() instanceof  WebViewActivity) {
                }
            }
        }
    }
}

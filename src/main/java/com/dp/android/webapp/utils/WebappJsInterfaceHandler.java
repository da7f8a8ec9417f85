/*
 * Builds seven native bridge objects for a page and registers each on its WebView under a fixed
 * JavaScript name, so page scripts can call native code once the constructor returns. Each bridge
 * gets the shared IWebapp plus the interface enum value that tags the calls it sends.
 */
package com.dp.android.webapp.utils;

import com.dp.android.webapp.jsinterface.WebappCallHandler;
import com.dp.android.webapp.jsinterface.WebappMap;
import com.dp.android.webapp.jsinterface.WebappNavBar;
import com.dp.android.webapp.jsinterface.WebappPay;
import com.dp.android.webapp.jsinterface.WebappProject;
import com.dp.android.webapp.jsinterface.WebappUser;
import com.dp.android.webapp.jsinterface.WebappUtils;
import com.dp.android.webapp.jsinterface.WebappWeb;
import com.dp.android.webapp.utils.handler.IWebapp;

public class WebappJsInterfaceHandler {

    private IWebapp iWebapp;

    private WebappUtils _tc_ntv_util;
    private WebappNavBar _tc_ntv_bar;
    private WebappUser _tc_ntv_user;

    private WebappProject _tc_ntv_project;
    private WebappPay _tc_ntv_pay;

    private WebappMap _tc_ntv_map;
    private WebappWeb _tc_ntv_web;


    public WebappJsInterfaceHandler(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
        initJsInterface();
    }


    /**
     * Static factory equivalent to the constructor; registration happens immediately.
     */
    public static WebappJsInterfaceHandler initJsInterfaceHandler(IWebapp iWebapp) {
        return new WebappJsInterfaceHandler(iWebapp);
    }


    private void initJsInterface() {
        // Construction fails fast with a RuntimeException when there is no IWebapp or WebView,
        // rather than registering nothing.
        if (iWebapp == null || iWebapp.getWebView() == null) {
            throw new RuntimeException("iWebapp or WebView is null!");
        }
        _tc_ntv_bar = new WebappNavBar(iWebapp, WebappCallHandler.EJsInterfaceApi._js_bar);
        _tc_ntv_util = new WebappUtils(iWebapp, WebappCallHandler.EJsInterfaceApi._js_util);

        _tc_ntv_map = new WebappMap(iWebapp, WebappCallHandler.EJsInterfaceApi._js_map);

        _tc_ntv_user = new WebappUser(iWebapp, WebappCallHandler.EJsInterfaceApi._js_user);

        _tc_ntv_web = new WebappWeb(iWebapp, WebappCallHandler.EJsInterfaceApi._js_web);

        _tc_ntv_pay = new WebappPay(iWebapp, WebappCallHandler.EJsInterfaceApi._js_pay);

        _tc_ntv_project = new WebappProject(iWebapp, WebappCallHandler.EJsInterfaceApi._js_project);

        // Each JavaScript name equals its field name, so window._tc_ntv_util in the page reaches
        // the WebappUtils bridge; if a name is changed, page scripts that use the old name will no
        // longer find it.
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_bar, "_tc_ntv_bar");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_util, "_tc_ntv_util");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_map, "_tc_ntv_map");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_user, "_tc_ntv_user");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_web, "_tc_ntv_web");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_pay, "_tc_ntv_pay");
        iWebapp.getWebView().addJavascriptInterface(_tc_ntv_project, "_tc_ntv_project");

    }
}

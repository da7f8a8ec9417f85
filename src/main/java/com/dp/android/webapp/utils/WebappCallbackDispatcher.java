/*
 * Routes an H5 call, carried as the obj of a Message, to one of seven callback handlers chosen by
 * the id of the JS interface that sent it. Each handler is created on first use with the shared
 * IWebapp and then reused for the dispatcher's lifetime, so any state inside a handler persists
 * across calls. The getters are synchronized, so concurrent first requests still produce a single
 * instance of each handler.
 */
package com.dp.android.webapp.utils;

import android.os.Message;
import android.util.Log;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.jsinterface.WebappCallHandler;
import com.dp.android.webapp.utils.cbhandler.MapCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.NavBarCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.PayCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.ProjectCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.UserCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.UtilsCallBackHandler;
import com.dp.android.webapp.utils.cbhandler.WebCallBackHandler;
import com.dp.android.webapp.utils.handler.IWebapp;

public class WebappCallbackDispatcher {

    /**
     * The same instance is passed to every handler created below.
     */
    private IWebapp iWebapp;
    private UtilsCallBackHandler utilsCbHandler;
    private UserCallBackHandler userCbHandler;
    private NavBarCallBackHandler navBarCbHandler;
    private PayCallBackHandler payCbHandler;
    private ProjectCallBackHandler projectCallBackHandler;
    private MapCallBackHandler mapCbHandler;
    private WebCallBackHandler webCbHandler;

    public WebappCallbackDispatcher(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }


    /**
     * msg.obj must be an H5CallContent. stringFormat() runs first so that formatString is set for
     * the log line. Any exception, such as a ClassCastException from a wrong obj, is caught and
     * printed, so a bad call is dropped.
     */
    public void switchHandlerV2(Message msg) {
        try {
            H5CallContent h5CallContent = (H5CallContent) msg.obj;
            h5CallContent.stringFormat();
            int jsCallTo = h5CallContent.jsInterfaceApi.getJsInterfaceId();
            Log.e("WebappCallbackDispatche","jsname=" + h5CallContent.jsApiName + ":type=" + jsCallTo + ": params_json=" + h5CallContent.formatString);
            // Route by the id of the JS interface that made the call
            switch (jsCallTo) {
                case WebappCallHandler._JS_CALL_TO_UTILS: {
                    getUtilsCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                case WebappCallHandler._JS_CALL_TO_WEB: {
                    getWebCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                case WebappCallHandler._JS_CALL_TO_USER: {
                    getUserCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                case WebappCallHandler._JS_CALL_TO_NAVBAR: {
                    getNavBarCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                case WebappCallHandler._JS_CALL_TO_MAP: {
                    getMapCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                case WebappCallHandler._JS_CALL_TO_PAY: {
                    getPayCallBackHandler().subHandler(h5CallContent);
                    break;
                }
                // An id that matches none of these cases is ignored after the log line above.
                case WebappCallHandler._JS_CALL_TO_PROJECT: {
                    getProjectCallBackHandler().subHandler(h5CallContent);
                    break;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the handler on the first request and returns the same instance afterwards;
     * synchronized so two threads cannot both create one. Every getter below follows this pattern.
     */
    public synchronized UtilsCallBackHandler getUtilsCallBackHandler() {
        if (utilsCbHandler == null) {
            utilsCbHandler = new UtilsCallBackHandler(iWebapp);
        }
        return utilsCbHandler;
    }


    public synchronized WebCallBackHandler getWebCallBackHandler() {
        if(webCbHandler == null){
            webCbHandler = new WebCallBackHandler(iWebapp);
        }

        return webCbHandler;
    }

    public synchronized UserCallBackHandler getUserCallBackHandler() {
        if (userCbHandler == null) {
            userCbHandler = new UserCallBackHandler(iWebapp);
        }
        return userCbHandler;
    }

    public synchronized NavBarCallBackHandler getNavBarCallBackHandler() {
        if (navBarCbHandler == null) {
            navBarCbHandler = new NavBarCallBackHandler(iWebapp);
        }
        return navBarCbHandler;
    }

    public synchronized ProjectCallBackHandler getProjectCallBackHandler() {
        if (projectCallBackHandler == null) {
            projectCallBackHandler = new ProjectCallBackHandler(iWebapp);
        }
        return projectCallBackHandler;
    }




    public synchronized MapCallBackHandler getMapCallBackHandler() {
        if (mapCbHandler == null) {
            mapCbHandler = new MapCallBackHandler(iWebapp);
        }
        return mapCbHandler;
    }


    public synchronized PayCallBackHandler getPayCallBackHandler() {
        if (payCbHandler == null) {
            payCbHandler = new PayCallBackHandler(iWebapp);
        }
        return payCbHandler;
    }

}

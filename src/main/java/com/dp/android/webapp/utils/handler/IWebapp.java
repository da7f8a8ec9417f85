/*
 * Declares the accessors a webapp screen exposes: its WebView, Activity, URL, nav-bar tools,
 * message Handler and callback handler, plus an IHandlerProxy and an IActivityCallBack, and
 * setters for nav-bar visibility and for a nav bar described by JSON.
 */
package com.dp.android.webapp.utils.handler;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.dp.android.webapp.utils.WebappNavBarTools;
import com.dp.android.webapp.utils.cbhandler.WebappCallBackHandler;

public interface IWebapp
{
    public WebView getWebView();
    
    public Activity getWebappActivity();
    
    public void setNavBarVisible(boolean bNav);
    
    public WebappCallBackHandler getWebappCallBackHandler();
    
    public String getWebViewUrl();
    
    public WebappNavBarTools getWebappNavBarTools();
    
    public Handler getWebappMsgHandler();
    
    public void setNavbarFromH5(String json);

    public IHandlerProxy getIHandlerProxy();
    
    public IActivityCallBack getIActivityCallBack();
}

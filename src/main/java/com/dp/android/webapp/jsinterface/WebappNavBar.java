/*
 * Bridges four page-callable navigation-bar actions to native code. Each method logs the raw JSON
 * string, wraps it with the held group constant and its own action name into an H5CallContent, and
 * passes it to the webapp's activity callback; nothing is parsed or checked here.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappNavBar {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	/**
	 * Both arguments are stored as given and used on every call, so a null webapp makes each
	 * method throw when called.
	 */
	public WebappNavBar(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	/**
	 * 设置左上、右上部标题和按钮，底部的按钮和点击事件等 
	 */
	@JavascriptInterface
	public void set_navbar(String _json) {
	    // The WebView invokes bridge methods on a background thread, so this body does no view
	    // work itself.
	    LogUtil.i("jsbridget", "set_navbar:" + _json);
	    iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_navbar", _json));
	}

	/**
	 * 隐藏和显示标题栏（左侧标题，右侧按钮，底部按钮）等 
	 */
	@JavascriptInterface
	public void set_navbar_hidden(String _json) {
	    LogUtil.i("jsbridget", "set_navbar_hidden:" + _json);
	    iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_navbar_hidden", _json));
	}
	
	/**
	 * 分享
	 */
	@JavascriptInterface
	public void shareInfoFromH5(String _json) {
		LogUtil.i("jsbridget", "shareInfoFromH5:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "shareInfoFromH5", _json));
	}
	
	
	/**
	 * set webview back
	 */
	@JavascriptInterface
	public void set_webview_back(String _json){
		LogUtil.i("jsbridget", "set_webview_back:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_webview_back", _json));
	}
	
}

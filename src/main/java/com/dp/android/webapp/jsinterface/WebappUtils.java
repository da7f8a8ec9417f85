/*
 * Forwards three page-callable utility actions, for WebView settings, page settings and an online
 * dialog, to native code. Each logs the incoming JSON, wraps it with the held group constant and
 * the method's name as the action, and hands it to the webapp's activity callback.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappUtils {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	public WebappUtils(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	/** 设置webview */
	@JavascriptInterface
	public void set_webview_info(String _json) {
		LogUtil.i("jsbridget", "set_webview_info:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_webview_info", _json));
	}

	/** 设置页面 */
	@JavascriptInterface
	public void set_page(String _json){
		LogUtil.i("jsbridget", "set_page:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_page", _json));
	}
	
	/**
	 * As in the other two methods, the action string passed on matches the method name; renaming
	 * one without the other would make the two disagree.
	 */
	@JavascriptInterface
	public void show_online_dialog(String _json) {
		LogUtil.i("jsbridget", "show_online_dialog:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "show_online_dialog", _json));
	}
}

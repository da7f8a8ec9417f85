/*
 * Forwards two user-related page calls, login and device info requests, to native code. Each
 * method logs its JSON argument, then sends it to the webapp's activity callback with the held
 * group constant and the method's own name as the action.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappUser {

	private IWebapp iWebapp;

	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;

	public WebappUser(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}

	/**
	 * 登录
	 */
	@JavascriptInterface
	public void user_login(String _json) {
		LogUtil.i("jsbridget", "user_login:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "user_login", _json));
	}

	/**
	 * This method returns nothing to the page; the call only forwards the request.
	 */
	@JavascriptInterface
	public void get_device_info(String _json) {
		LogUtil.i("jsbridget", "get_device_info:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "get_device_info", _json));
	}

}

/*
 * Lets the page report a train order status change. update_trainorder_status wraps the raw JSON
 * with the held group constant and its action name and forwards it to the activity callback,
 * without logging it, unlike its sibling bridges.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;

public class WebappProject {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	public WebappProject(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	/**
	 * 更新火车票订单状态 
	 */
	@JavascriptInterface
	public void update_trainorder_status(String _json) {
	    iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "update_trainorder_status", _json));
	}
}

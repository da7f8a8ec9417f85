/*
 * Exposes one page-callable method that hands a map request to native code. It logs the raw JSON
 * and forwards it, tagged with the map group and the action name app_locate, to the activity
 * callback of the held webapp.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappMap {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	public WebappMap(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	/**
	 * 开启APP地图 
	 */
	@JavascriptInterface
	public void app_locate(String _json) {
	    LogUtil.i("jsbridget", "app_locate" + _json);
	    iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "app_locate", _json));
	}
}

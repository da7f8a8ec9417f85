/*
 * Forwards two page calls, opening a new URL and passing data back, to native code. Each logs its
 * JSON argument, then wraps it with the held group constant and the method name as the action and
 * sends it to the webapp's activity callback.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappWeb {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	public WebappWeb(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	@JavascriptInterface
	public void open_newurl(String _json) {
		LogUtil.i("jsbridget", "open_newurl:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "open_newurl", _json));
	}
	
	/**
	 * No parsing happens here; the JSON string is passed on as received.
	 */
	@JavascriptInterface
	public void data_callback(String _json){
		LogUtil.i("jsbridget", "data_callback:" + _json);
		iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "data_callback", _json));
	}
	
}

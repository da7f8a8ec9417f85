/*
 * Gives the page one payment action: flight_pay_platform logs the JSON it receives and forwards it
 * unchanged to the webapp's activity callback for native handling. The JSON is tagged with the
 * held group constant and the action name.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

public class WebappPay {
	
	private IWebapp iWebapp;
	
	private WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
	
	public WebappPay(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
		this.iWebapp = iWebapp;
		this.jsInterfaceApi = jsInterfaceApi;
	}
	
	/***
	 * 机票支付平台
	 */
	@JavascriptInterface
	public void flight_pay_platform(String _json) {
	    LogUtil.i("jsbridget", "flight_pay_platform:" + _json);
	    iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "flight_pay_platform", _json));
	}
	
}

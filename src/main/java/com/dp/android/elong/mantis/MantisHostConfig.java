/*
 * Supplies fixed host settings: an empty API key, a null WeChat key, a debug flag from
 * IConfig.DEBUG_ON, the root text "home" and container id 0.
 */
package com.dp.android.elong.mantis;

import com.dp.android.elong.crash.constants.IConfig;

public class MantisHostConfig implements IHostConfig{

	public String getAPIKey(){
		return "";
	}

	public boolean isDebugOn(){
		return IConfig.DEBUG_ON;
	}
	
	/**
	 * 微信key
	 */
	public String getWechatKey() {
		return null;
	}
	
	public String getCountlyRootText(){
		return "home";
	}
	
	/**
	 * The value is discarded, so getCountlyRootText still returns "home".
	 */
	public void setCountlyRootText(String rootText){
		
	}
	
	public int getIndexContainerId(){
		return 0;
	}
}

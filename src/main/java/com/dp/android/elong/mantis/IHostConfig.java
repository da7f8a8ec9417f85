package com.dp.android.elong.mantis;

/**
 * What the host app tells its plug-ins about itself.
 */
public interface IHostConfig {

	String getAPIKey();

	boolean isDebugOn();

	String getWechatKey();

	String getCountlyRootText();

	void setCountlyRootText(String rootText);

	int getIndexContainerId();
}

/*
 * Gives the network layer the name, request type and queue level of the two mvt calls.
 */
package com.velralio.countly.net;

import com.velralio.countly.MVTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * mvt相关接口，地址默认取MVTConfig中的服务地址(服务器地址+"mtools/")
 */
public enum IMvtHusky implements IHusky {
	getMvtConfig("getMvtConfig", ReqType.JAVA_GET, 2),
	uploadMvtLog("uploadMvtLog", ReqType.JAVA_POST_BODY, 1);

	private String name;
	/**
	 * Null unless setUrl is called. Enum constants are single instances, so a url set here applies
	 * to every later request of that constant in the process.
	 */
	private String url;
	private ReqType type;
	private int queneLev;

	IMvtHusky(String name, ReqType type, int queneLev) {
		this.name = name;
		this.type = type;
		this.queneLev = queneLev;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * A url set through setUrl wins; otherwise the configured server url is read on each call.
	 */
	@Override
	public String getUrl() {
		return url != null ? url : MVTUtils.getConfig().getServerUrl();
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}
}

/*
 * Lists the two A/B test endpoints, each with a path, request type and queue level. getUrl returns
 * the address set through setUrl, or else the server address from ABTUtils' config, read on each
 * call so later config changes take effect. Because enum constants are shared, setUrl changes the
 * address for every caller of that endpoint.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * abt接口，地址默认取ABTConfig中的服务地址
 */
public enum IABTHusky implements IHusky {
	getABTConfig("abtesting/app/shunt", ReqType.JAVA_GET, 2),
	updataABTConfig("abtesting/app/shunt/result", ReqType.JAVA_POST_BODY, 1);

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	IABTHusky(String name, ReqType type, int queneLev) {
		this.name = name;
		this.type = type;
		this.queneLev = queneLev;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url != null ? url : ABTUtils.getConfig().getServerUrl();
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

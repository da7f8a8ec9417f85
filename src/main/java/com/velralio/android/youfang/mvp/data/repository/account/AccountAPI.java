/*
 * Describes the account endpoints as IHusky values, each holding an endpoint name, a url part, a
 * request type and a queue level; the three-argument constructor fills the queue level with 2.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum AccountAPI implements IHusky {
	getLandlordInfo( "account/newGetMemberInfoList",
            SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET );
	
	/**
	 * These fields have public setters, so a change made through one enum constant is seen by
	 * every caller that uses that constant.
	 */
	private String name;
	private String url;
	private ReqType type;
	private int queueLev;

	AccountAPI(String name, String url, ReqType type)
	{
		// Delegates with queue level 2, which getLandlordInfo receives because it names no level.
		this(name, url, type, 2);
	}

	AccountAPI(String name, String url, ReqType type, int queueLev)
	{
		this.name = name;
		this.url = url;
		this.type = type;
		this.queueLev = queueLev;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		// Prefixes Config.getServerUrl() on each call rather than at construction, so a server
		// address changed at runtime reaches later requests.
		return Config.getServerUrl() + url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ReqType getType() {
		return type;
	}

	public void setType(ReqType type) {
		this.type = type;
	}

	public void setQueueLev(int queueLev) {
		this.queueLev = queueLev;
	}

	public int getQueneLev() {
		return queueLev;
	}

	public String toString() {
		// Uses the raw stored url, not the prefixed one from getUrl.
		return name + " " + url + " " + type + " queneLev:" + getQueneLev();
	}
}

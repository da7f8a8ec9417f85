package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Describes the upload request to the network layer through IHusky as a name, URL, request type
 * and queue level.
 */
public enum IMvtHusky implements IHusky {
	uploadMvtLog("upload", SaviorConstants.SAVIOR_UPLOAD_URL, ReqType.JAVA_POST_BODY);
	
	/**
	 * Defaults the queue level to 1, so uploadMvtLog gets level 1.
	 */
	IMvtHusky(String name, String url, ReqType type) {
		this(name, url, type, 1);
	}
	
	IMvtHusky(String name, String url, ReqType type, int quenelev) {
		setName(name);
		setUrl(url);
		setType(type);
		setQueneLev(quenelev);
	}

	private String name;
	private ReqType type;
	private String url;
	private int queneLev;

	public void setName(String name) {
		this.name = name;
	}
	
	public void setType(ReqType type) {
		this.type = type;
	}
	
	/**
	 * Enum constants exist once per process, so a URL set here replaces it for every caller that
	 * uses uploadMvtLog.
	 */
	@Override
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setQueneLev(int quenelev) {
		queneLev = quenelev;
	}
	
	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public int getQueneLev() {
		return this.queneLev;
	}

	@Override
	public ReqType getType() {
		return this.type;
	}

	@Override
	public String getUrl() {
		return this.url;
	}

}

/*
 * Three upload endpoints, each holding a relative path, a module path and a request type, with
 * queue level 2 from the three-argument constructor. getUrl joins ApiConfig.BASE_URL, the module
 * and the path. Enum constants are single shared instances, so any setter changes the values for
 * every user of that constant.
 */
package com.velralio.android.youfang.task;

import com.velralio.android.youfang.ApiConfig;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * UploadImage的api配置处
 *
 */
public enum UploadImageApi implements IHusky {
	verifyPapers(
                "account/verifyPapers", ApiConfig.API_PATH ,
                ReqType.JAVA_POST_URL),
	uploadHeadImage(
			"account/uploadHeadImage",
			ApiConfig.API_PATH,ReqType.JAVA_POST_URL),
	publishHouseImg(
			"publishHouse/publishHouseImg", ApiConfig.API_PATH,ReqType.JAVA_POST_URL);



	/**
	 * api的名称
	 */
	private String apiPath;
	private String apiModule;
	private ReqType reqType;

	/**
	 * 队列级别
	 */
	private int queueLevel;

	/**
	 * Fixes the queue level at 2 for all three constants.
	 */
	UploadImageApi(String name,String baseurl,ReqType type)
	{
        this(name, baseurl, type,2);
	}
	private UploadImageApi(String name,String url,ReqType type,int que) {
        this.apiPath = name;
        this.apiModule = url;
        this.reqType = type;
        this.queueLevel = que;
	}

	@Override
	public String getName() {
		return apiPath;
	}

	public void setName(String name) {
        this.apiPath = name;
	}

	@Override
	public String getUrl() {
		// No separator is added, so for publishHouseImg the result is BASE_URL + API_PATH +
		// "publishHouse/publishHouseImg", and any needed slashes must already be in those parts.
		return ApiConfig.BASE_URL+apiModule+apiPath;
	}

	/**
	 * Replaces only the module part; BASE_URL and the path are still added by getUrl.
	 */
	@Override
	public void setUrl(String url) {
        this.apiModule = url;
	}

	@Override
	public ReqType getType() {
		return reqType;
	}

	public void setType(ReqType reqType) {
        this.reqType = reqType;
	}

	public void setQueneLev(int quenelevel) {
        this.queueLevel = quenelevel;
	}

	@Override
	public int getQueneLev() {
		return queueLevel;
	}

	@Override
	public String toString() {
		return apiPath + " " + apiModule + " " + reqType + " queneLev:" + getQueneLev();
	}

}

/*
 * Reports the group an experiment used: expNo and version on top of the device id and card number
 * the parent fills in.
 */
package com.velralio.abtest.net;

/**
 * 上报某个实验实际使用的组
 */
public class ABTUpdataReq extends ABTConfigReq {

	private static final long serialVersionUID = 1L;

	public String expNo;
	public String version;

	public ABTUpdataReq(String expNo, String version) {
		super();
		this.expNo = expNo;
		this.version = version;
	}
}

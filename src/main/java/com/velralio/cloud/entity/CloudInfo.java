/*
 * Serializable holder for one cloud-delivered instruction. It names the app, the business line and
 * the order within that line, the business and command types, and an ActionParam with an app
 * version range. Fields are only set and read through plain accessors. SkinManager reads the
 * version bounds and the ActionParam's command info, md5 and extended params from it.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

public class CloudInfo implements Serializable{
	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	private String appName;
	private String busiLine;// 业务线
	private int orderId;	//同一业务线内功能组的优先级
	private int bizType;  	// 业务类型
	private int commandType; // 指令类型
	private int id;
	private ActionParam actionParam;
	/**
	 * Version bounds kept as strings; SkinManager compares them part by part against the running
	 * app version, and both bounds are inclusive.
	 */
	private String appMaxVersion;
	private String appMinVersion;
	
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getBusiLine() {
		return busiLine;
	}
	public void setBusiLine(String busiLine) {
		this.busiLine = busiLine;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public ActionParam getActionParam() {
		return actionParam;
	}
	public void setActionParam(ActionParam actionParam) {
		this.actionParam = actionParam;
	}
	public String getAppMaxVersion() {
		return appMaxVersion;
	}
	public void setAppMaxVersion(String appMaxVersion) {
		this.appMaxVersion = appMaxVersion;
	}
	public String getAppMinVersion() {
		return appMinVersion;
	}
	public void setAppMinVersion(String appMinVersion) {
		this.appMinVersion = appMinVersion;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public int getCommandType() {
		return commandType;
	}
	public void setCommandType(int commandType) {
		this.commandType = commandType;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
}

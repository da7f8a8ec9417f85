/*
 * Serializable base record with an id, a business type and a log name. PatchInfo extends it, and
 * its toString reads the id through getId().
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

/**
 * 更新结果上报需要的信息：云控id、业务类型与日志名
 */
public class UpdateClientInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int bizType;
	private String logName;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public String getLogName() {
		return logName;
	}
	public void setLogName(String logName) {
		this.logName = logName;
	}
}

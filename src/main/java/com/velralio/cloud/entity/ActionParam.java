/*
 * Serializable holder for one cloud command's arguments. In CloudVersionManager, commandInfo
 * serves as the download URL, and md5 as the key that identifies that download and later cancels
 * it. The other fields are plain values.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

/**
 * 云控命令的参数：命令内容(如下载地址、开关值)、数据版本、扩展参数与文件md5
 */
public class ActionParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commandInfo;
	private int dataVersion;
	private String extendParams;
	private String md5;

	public String getCommandInfo() {
		return commandInfo;
	}
	public void setCommandInfo(String commandInfo) {
		this.commandInfo = commandInfo;
	}
	public int getDataVersion() {
		return dataVersion;
	}
	public void setDataVersion(int dataVersion) {
		this.dataVersion = dataVersion;
	}
	public String getExtendParams() {
		return extendParams;
	}
	public void setExtendParams(String extendParams) {
		this.extendParams = extendParams;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
}

/*
 * Serializable record of one plugin, written to and read from the plugin table by PluginDAO column
 * for column. The disable and isGoH5 flags are primitives, while isNeedUpdate is a Boolean that
 * starts as false and can be set to null; PluginDAO stores null the same as false. minVersion and
 * maxVersion are kept as strings, unlike the integer version.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

/**
 * 插件记录：包名、版本、安装目录，以及云控下发的开关、跳H5与更新信息
 */
public class PluginInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int version;
	private String path;
	private int orderId;
	private boolean disable;
	private boolean isGoH5;
	private String goH5Url;
	/**
	 * Starts as false rather than null, so a fresh record reads as needing no update.
	 */
	private Boolean isNeedUpdate = false;
	private String updateUrl;
	private String minVersion;
	private String maxVersion;
	/**
	 * CloudVersionManager uses this md5 to start and cancel the plugin's download when no cloud
	 * command supplies one.
	 */
	private String md5;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public boolean getDisable() {
		return disable;
	}
	public void setDisable(boolean disable) {
		this.disable = disable;
	}
	public boolean getIsGoH5() {
		return isGoH5;
	}
	public void setIsGoH5(boolean isGoH5) {
		this.isGoH5 = isGoH5;
	}
	public String getGoH5Url() {
		return goH5Url;
	}
	public void setGoH5Url(String goH5Url) {
		this.goH5Url = goH5Url;
	}
	public Boolean getIsNeedUpdate() {
		return isNeedUpdate;
	}
	public void setIsNeedUpdate(Boolean isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public String getMinVersion() {
		return minVersion;
	}
	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}
	public String getMaxVersion() {
		return maxVersion;
	}
	public void setMaxVersion(String maxVersion) {
		this.maxVersion = maxVersion;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
}

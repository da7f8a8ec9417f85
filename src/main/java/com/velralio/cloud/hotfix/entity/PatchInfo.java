/*
 * Serializable description of one patch. On top of UpdateClientInfo it carries the download URL,
 * the target file name and directory, two md5 values, the app and patch versions, a type and an
 * encrypted flag. All fields are plain values set and read through accessors.
 */
package com.velralio.cloud.hotfix.entity;

import com.velralio.cloud.entity.UpdateClientInfo;

/**
 * 补丁信息：压缩包(zipMd5)下载到path/name，解压后的补丁文件校验md5
 */
public class PatchInfo extends UpdateClientInfo {
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;
	private String zipMd5;
	private String md5;
	private String path;
	private String appVersion;
	private int version;
	private int type;
	private boolean encrypted;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getZipMd5() {
		return zipMd5;
	}
	public void setZipMd5(String zipMd5) {
		this.zipMd5 = zipMd5;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public boolean isEncrypted() {
		return encrypted;
	}
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * Lists the id, type, name, both versions, url, both md5 values and path. bizType, logName and
	 * the encrypted flag are left out.
	 */
	@Override
	public String toString() {
		return "PatchInfo{id=" + getId() + ", type=" + type + ", name=" + name + ", version=" + version
				+ ", appVersion=" + appVersion + ", url=" + url + ", zipMd5=" + zipMd5 + ", md5=" + md5
				+ ", path=" + path + "}";
	}
}

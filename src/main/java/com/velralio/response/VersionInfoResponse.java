/*
 * Carries the version data returned by the server: app identity, current and minimal supported
 * versions, download address, release notes, per-resource data versions, switch entries, common
 * info and home page tags. Apart from plain accessors, initGzip scans the switch list and pushes
 * the newGzip switch's state into the shared NetConfig setting, so it only has an effect once
 * SwitchInfos has been filled.
 */
package com.velralio.response;

import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.Iterator;
import java.util.List;

/**
 * 版本信息response
 */

public class VersionInfoResponse extends BaseResponse {
	private String AppId;
	private String AppName;      //"KTK"
	private String CurrentVersion;

	private List<DataVersion> DataVersions;       //资源的名字和版本
	private String DownloadUrl;     // apk下载的地址
	private String MinimalSupportVersion;     //版本信息
	private List<SwitchInfo> SwitchInfos;         //接口的列表
	private List<String> WhatsNews;       //版本信息
	private boolean closableAppVersion;       //bool值，用来看数据是否有更新（是否需要更新宿主APK）

	private List<CommonInfo> commonInfos;       //公用的信息类型
	private List<HomePageTag> homePageTags;       //应用需要显示的类型的信息

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getCurrentVersion() {
		return CurrentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		CurrentVersion = currentVersion;
	}

	public List<DataVersion> getDataVersions() {
		return DataVersions;
	}

	public void setDataVersions(List<DataVersion> dataVersions) {
		DataVersions = dataVersions;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	public String getMinimalSupportVersion() {
		return MinimalSupportVersion;
	}

	public void setMinimalSupportVersion(String minimalSupportVersion) {
		MinimalSupportVersion = minimalSupportVersion;
	}

	public List<SwitchInfo> getSwitchInfos() {
		return SwitchInfos;
	}

	public void setSwitchInfos(List<SwitchInfo> switchInfos) {
		SwitchInfos = switchInfos;
	}

	public List<String> getWhatsNews() {
		return WhatsNews;
	}

	public void setWhatsNews(List<String> whatsNews) {
		WhatsNews = whatsNews;
	}

	public boolean isClosableAppVersion() {
		return closableAppVersion;
	}

	public void setClosableAppVersion(boolean closableAppVersion) {
		this.closableAppVersion = closableAppVersion;
	}

	public List<CommonInfo> getCommonInfos() {
		return commonInfos;
	}

	public void setCommonInfos(List<CommonInfo> commonInfos) {
		this.commonInfos = commonInfos;
	}

	public List<HomePageTag> getHomePageTags() {
		return homePageTags;
	}

	public void setHomePageTags(List<HomePageTag> homePageTags) {
		this.homePageTags = homePageTags;
	}

	/**
	 * Finds the first SwitchInfo whose key is "newGzip" and turns NetConfig's new-gzip flag on
	 * only when its isOpen value is 1; any other value, such as 0 or 2, turns it off. With a null
	 * list or no matching key, NetConfig is left unchanged.
	 */
	public void initGzip() {
		if (SwitchInfos != null) {
			Iterator<SwitchInfo> iterator = SwitchInfos.iterator();
			while (iterator.hasNext()) {
				final SwitchInfo item = iterator.next();
				// Calling equals on the literal means an entry with a null key is skipped rather
				// than throwing.
				if ("newGzip".equals(item.getKey())) {
					if (1 == item.getIsOpen()) {
						NetConfig.setNewGzip(true);
					}else{
						NetConfig.setNewGzip(false);
					}
					// Returns after the first match, so a later duplicate newGzip entry is
					// ignored.
					return;
				}
			}
		}
	}
}

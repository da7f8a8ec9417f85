/*
 * Holds one resource's name and the data version the app currently needs for it.
 * VersionInfoResponse keeps a list of these, and the class is package-private.
 */
package com.velralio.response;

import com.velralio.base.entity.KeepNotProguard;

/**
 * Description: 资源数据的版本控制
 */

@KeepNotProguard
class DataVersion {
	private String CurrentVersion;    //返回当前应用所需要的数据版本
	private String DataName;    //资源的名称

	public String getCurrentVersion() {
		return CurrentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		CurrentVersion = currentVersion;
	}

	public String getDataName() {
		return DataName;
	}

	public void setDataName(String dataName) {
		DataName = dataName;
	}
}

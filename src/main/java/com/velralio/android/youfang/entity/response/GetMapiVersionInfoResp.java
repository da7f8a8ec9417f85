/*
 * Carries an app's version info: its name, id, current version, download address and a list of
 * update notes.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;
import java.util.List;

public class GetMapiVersionInfoResp implements Serializable {	
	
	public String appName;//应用名称
	public String appId;//应用id
	public String currentVersion;//当前版本
	public String downloadUrl;//下载地址
	public List<String> whatsNews;//更新内容

}

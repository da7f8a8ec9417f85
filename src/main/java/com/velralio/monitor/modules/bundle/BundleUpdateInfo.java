/*
 * Carries one bundle update result and serializes it as a flat JSON object with logName, cloudId,
 * bizName and code.
 */
package com.velralio.monitor.modules.bundle;

import com.velralio.monitor.IInfo;

import org.json.JSONObject;

public class BundleUpdateInfo implements IInfo {
	private int logType = 1;

	private String logName;
	private String cloudId;
	private String bizName;

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}


	public String getCloudId() {
		return cloudId;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}
	
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	@Override
	public String toJson() {
		// Stays null if building the JSON fails, so callers get null rather than an exception. A
		// null string field is left out, since org.json put removes the key for a null value.
		String json = null;
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("logName", logName);
			jObj.put("cloudId", cloudId);
			jObj.put("bizName", bizName);
			jObj.put("code", code);
			json = jObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}

package com.velralio.monitor.modules.crash;

import android.util.Log;

import com.velralio.monitor.IInfo;

import org.json.JSONObject;

/**
 * One caught exception of a business line. Its JSON holds logName, logType, bizName and the stack
 * trace as the message.
 */
public class CrashInfo implements IInfo {

	private int logType = 2;

	private String logName = "crash";
	private String bizName;
	private Exception exception;

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	@Override
	public String toJson() {
		String json = null;
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("logName", logName);
			jObj.put("logType", logType);
			jObj.put("bizName", bizName);
			jObj.put("message", Log.getStackTraceString(exception));
			json = jObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}

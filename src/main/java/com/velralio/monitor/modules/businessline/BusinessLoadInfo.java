package com.velralio.monitor.modules.businessline;

import com.velralio.monitor.IInfo;

import org.json.JSONObject;

/**
 * Holds one business-line load measurement and converts it to JSON, with logName, logType and
 * bizName at the top level and the four phase measurements nested under property.
 */
public class BusinessLoadInfo implements IInfo {
	/**
	 * Preset values for logName; the record stores whatever string the caller passes.
	 */
	public static final String LOG_NAME_FIRSTLOAD_ENJOYRN = "firstLoad_EnjoyRN";
	public static final String LOG_NAME_NORMALLOAD_ENJOYRN = "normalLoad_EnjoyRN";
	public static final String LOG_NAME_INSTALL_ENJOYRN = "install_EnjoyRN";
	public static final String LOG_NAME_HOTEL="hotel";
	public static final String LOG_NAME_HYBRID="Hybrid";

	/**
	 * Sent as 1 unless setLogType changes it.
	 */
	private int logType = 1;

	private String logName;
	private String bizName;
	private TimerInfo localConsumingTime;
	private TimerInfo loadBizConsumingTime;
	private MemoryInfo localUsageMemory;
	private MemoryInfo loadBizUsageMemory;

	public void setLogType(int logType) {
		this.logType = logType;
	}
	
	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public TimerInfo getLocalConsumingTime() {
		return localConsumingTime;
	}

	public void setLocalConsumingTime(TimerInfo localConsumingTime) {
		this.localConsumingTime = localConsumingTime;
	}

	public TimerInfo getLoadBizConsumingTime() {
		return loadBizConsumingTime;
	}

	public void setLoadBizConsumingTime(TimerInfo loadBizConsumingTime) {
		this.loadBizConsumingTime = loadBizConsumingTime;
	}

	public MemoryInfo getLocalUsageMemory() {
		return localUsageMemory;
	}

	public void setLocalUsageMemory(MemoryInfo localUsageMemory) {
		this.localUsageMemory = localUsageMemory;
	}

	public MemoryInfo getLoadBizUsageMemory() {
		return loadBizUsageMemory;
	}

	public void setLoadBizUsageMemory(MemoryInfo loadBizUsageMemory) {
		this.loadBizUsageMemory = loadBizUsageMemory;
	}

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	@Override
	public String toJson() {
		// Any failure, including a null timer or memory holder, is printed and leaves this null,
		// so toJson then returns null.
		String json = null;
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("logName", logName);
			jObj.put("logType", logType);
			jObj.put("bizName", bizName);
			JSONObject propertyJson=new JSONObject();
			// Times are millisecond differences from TimerInfo. For example, a framework phase
			// started at 1000 and ended at 1350 reports 350.
			propertyJson.put("localConsumingTime", localConsumingTime.getConsumingTime());
			propertyJson.put("loadBizConsumingTime",
					loadBizConsumingTime.getConsumingTime());
			// Memory values are the change in used heap (total minus free) between the end and the
			// start of the phase.
			propertyJson.put("localUsageMemory",
					localUsageMemory.getUsedMemory());// 单位MB
			propertyJson.put("loadBizUsageMemory",
					loadBizUsageMemory.getUsedMemory());
			jObj.put("property", propertyJson);
			json = jObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}

package com.velralio.android.tracelessdot.entity.data;

/**
 * Carries the user part of an upload record: three device identifiers from different sources and
 * three start-up timestamps in milliseconds. It is a plain bean with one getter and setter per
 * field and no checks, so unset ids stay null and unset times stay 0. UploadData holds one
 * instance of it under its user field.
 */
public class NodeUser {
    /** Telephony.Sms.Inbox表deviceid */
    private String te_deviceid;
    
    /** TalkingData收集的deviceid */
    private String tc_deviceid;
    
    /** APP原有的deviceid */
    private String el_deviceid;
    
    
    public String getTe_deviceid() {
		return te_deviceid;
	}

	public void setTe_deviceid(String te_deviceid) {
		this.te_deviceid = te_deviceid;
	}
    
    public String getTc_deviceid() {
		return tc_deviceid;
	}

	public void setTc_deviceid(String tc_deviceid) {
		this.tc_deviceid = tc_deviceid;
	}

	public String getEl_deviceid() {
		return el_deviceid;
	}

	public void setEl_deviceid(String el_deviceid) {
		this.el_deviceid = el_deviceid;
	}

	/** 首次启动时间(精确到毫秒) */
	private long firsttime;

	public long getFirsttime() {
		return firsttime;
	}

	public void setFirsttime(long firsttime) {
		this.firsttime = firsttime;
	}
	
	 /** 上次启动时间(精确到毫秒) */
    private long lasttime;

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}
	
	/** 本次启动时间(精确到毫秒) */
	private long thistime;

	public long getThistime() {
		return thistime;
	}

	public void setThistime(long thistime) {
		this.thistime = thistime;
	}
}

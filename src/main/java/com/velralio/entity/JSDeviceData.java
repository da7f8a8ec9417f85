/*
 * Device facts held as public string fields with no accessors, so callers read and write them
 * directly and every value, numbers and flags included, stays text.
 */
package com.velralio.entity;

/**
 * The device facts of getDeviceInfo.
 */
public class JSDeviceData {

	public String brand;
	public String imei;
	public String latLng;
	public String ip;
	public String deviceId;
	public String deviceName;
	public String appVersionNumber;
	public String OSVer;
	public String screenSize;
	public String systemTimezone;
	public String systemTime;
	public String systemDate;
	public String lat;
	public String lon;
	public String isRoot;
	public String soc;
	public String freeRAM;
}

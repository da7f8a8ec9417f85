package com.velralio.entity;

/**
 * The device facts handed to a web page.
 */
public class DeviceData {

	public JSDeviceData deviceInfo;
	public TrackInfo trackInfo;
}

/*
 * Carries a location result in the shape of its JSON: a data object with time and coordinates, an
 * error code and a message. fastjson reads and writes each accessor under the key its annotation
 * names.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ApptojsLocationResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * { "data": { "timestamp": 134112339832, "coords": { "accuracy": 4.3, "latitude": 39.939999, "longitude": 116.529998 } }, "error": 1, "msg": "" }
	 */
	
	private LocationData data;
	private int error;
	private String msg;
	
	/**
	 * The accessors are named locationData, not data. The annotation keeps the JSON key "data",
	 * where fastjson would otherwise use "locationData".
	 */
	@JSONField(name = "data")
	public LocationData getLocationData() {
		return data;
	}
	@JSONField(name = "data")
	public void setLocationData(LocationData locationData) {
		this.data = locationData;
	}
	@JSONField(name = "error")
	public int getError() {
		return error;
	}
	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}
	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}
	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}

/*
 * Holds the data part of a location result: a timestamp and the coordinates. fastjson maps them to
 * the keys "timestamp" and "coords".
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LocationData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// "data": { "timestamp": 134112339832, "coords": { "accuracy": 4.3, "latitude": 39.939999, "longitude": 116.529998 } }
	private long timestamp;
	private Coords coords;
	
	/**
	 * The accessors are getTime and setTime. The annotation keeps the key "timestamp" in place of
	 * "time".
	 */
	@JSONField(name = "timestamp")
	public long getTime() {
		return timestamp;
	}
	@JSONField(name = "timestamp")
	public void setTime(long time) {
		this.timestamp = time;
	}
	@JSONField(name = "coords")
	public Coords getCoords() {
		return coords;
	}
	@JSONField(name = "coords")
	public void setCoords(Coords coords) {
		this.coords = coords;
	}
	
}

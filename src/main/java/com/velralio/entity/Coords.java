/*
 * Holds the coordinates of a location result: accuracy, latitude and longitude. fastjson reads and
 * writes each one under the key of the same name.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Coords implements Serializable {

	private static final long serialVersionUID = 1L;

	// "coords": { "accuracy": 4.3, "latitude": 39.939999, "longitude": 116.529998 }
	private float accuracy;
	/**
	 * Latitude and longitude are doubles, unlike accuracy. A float keeps only about seven
	 * significant digits, too few for a value such as 39.939999.
	 */
	private double latitude;
	private double longitude;

	@JSONField(name = "accuracy")
	public float getAccuracy() {
		return accuracy;
	}

	@JSONField(name = "accuracy")
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	@JSONField(name = "latitude")
	public double getLatitude() {
		return latitude;
	}

	@JSONField(name = "latitude")
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@JSONField(name = "longitude")
	public double getLongitude() {
		return longitude;
	}

	@JSONField(name = "longitude")
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}

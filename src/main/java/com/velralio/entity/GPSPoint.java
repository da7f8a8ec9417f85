/*
 * Holds a latitude and longitude in degrees that only the constructor sets; there are no setters,
 * so a point keeps the values it was built with.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * A position in plain (WGS84 or GCJ02) degrees.
 */
public class GPSPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;

	/**
	 * Takes latitude first and then longitude, so swapping the two arguments builds a different
	 * point.
	 */
	public GPSPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}

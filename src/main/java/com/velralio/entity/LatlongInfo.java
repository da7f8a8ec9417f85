/*
 * Mutable latitude and longitude pair with setters; both default to 0.0, so an unset instance
 * reads as the point 0,0.
 */
package com.velralio.entity;

import java.io.Serializable;

public class LatlongInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}

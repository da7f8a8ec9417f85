/*
 * Holds one average nightly price as a double, 0.0 until set; Room multiplies it by the room count
 * for a total.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * The nightly price of a room.
 */
public class PriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double averagePrice;

	public double getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
}

/*
 * Four strings shown next to a suggestion: lowest price, score, mall name and distance, each
 * stored as given.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * Hotel facts shown beside a destination suggestion.
 */
public class RegionHotelExpress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Price, score and distance are strings, so they are shown as received and must be parsed
	 * before any sorting or arithmetic.
	 */
	private String minPrice;
	private String score;
	private String mallName;
	private String distance;

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getMallName() {
		return mallName;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}

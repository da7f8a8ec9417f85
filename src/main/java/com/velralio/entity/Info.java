/*
 * Bean of five string properties for one ad slot: its id and type, a jump type and link, and a
 * dimension, all null until set and stored as given.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * An ad slot clicked on the home page.
 */
public class Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private String adId;
	private String adType;
	private String jumpType;
	private String jumpLink;
	/**
	 * The dimension is plain text, so any size or format passes through without being parsed.
	 */
	private String dimension;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public String getJumpLink() {
		return jumpLink;
	}

	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
}

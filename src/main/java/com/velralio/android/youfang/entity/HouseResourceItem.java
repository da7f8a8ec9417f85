/*
 * Describes one house entry as public fields: its id, a numeric status with its description text,
 * a title and an image URL.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class HouseResourceItem implements Serializable {
	public long houseId;
	
	public int houseStatus;

	public String houseStatusDesc;

	public String houseTitle;
	
	public String imageUrl;
	
}

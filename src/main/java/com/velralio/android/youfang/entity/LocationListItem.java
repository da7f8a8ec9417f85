/*
 * Holds one location list entry with every value as a string, coordinates included, so Lat and Lng
 * need parsing before any numeric use.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class LocationListItem implements Serializable {

	public String Lat;
	
	public String Lng;
	
	public String TagID;
	
	public String DataName;
	
	public String TypeID;
	
	public String TypeName;
	
	public String DataID;
	
	public String DataNamePy;
	
	public String ParentId;
	
	public String TagName;
}

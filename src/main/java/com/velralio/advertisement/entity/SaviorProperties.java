/*
 * Holds advertisement data as three public string fields on top of the inherited Properties.
 */
package com.velralio.advertisement.entity;

import com.velralio.android.tracelessdot.entity.properties.Properties;

/***
 * 广告属性
 * 
 */
public class SaviorProperties extends Properties {
	public String transparent;
	public String advertisementId;
	public String positionId;
	
}

/*
 * One map search hit: a name, its city and district, and a location.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

public class MarkerResult implements Serializable{ 

	public String name;

	public String city;

	public String district;

	public MarkLocation location;
}

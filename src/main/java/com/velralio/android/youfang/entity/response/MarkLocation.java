/*
 * A map point whose longitude and latitude are kept as strings.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

public class MarkLocation implements Serializable{

	public String lng;

	public String lat;
}

/*
 * Serializable area filter for a list search: a type code plus the area's name and id.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class SearchListAreaFilter implements Serializable {
	//筛选类型：1行政区、2商圈
	public int AreaType;
	//筛选名称
	public String AreaName;
	//筛选的ID
	public String AreaId;
}

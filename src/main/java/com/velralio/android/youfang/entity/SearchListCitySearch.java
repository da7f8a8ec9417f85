/*
 * Serializable city and keyword part of a list search, with the city id held as a string.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class SearchListCitySearch implements Serializable {
	//搜索关键词
	public String KeyWord;
	//城市名称
	public String CityName;
	//城市id
	public String CityID;

}

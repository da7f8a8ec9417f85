/*
 * Holds a city list entry bound from JSON. It can be sorted by PinYin and carries a separator flag
 * that fastjson leaves out when serializing.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CityItem implements Serializable, Comparable<CityItem>{

	@JSONField(name = "CityId")
	public String CityId;

	@JSONField(name = "CityName")
	public String CityName;

	@JSONField(name = "JianPin")
	public String JianPin;

	@JSONField(name = "PinYin")
	public String PinYin;

	@JSONField(name = "ImgUrl")
	public String ImgUrl;

	@JSONField(serialize = false)
	private boolean isSeparator = false;

	public boolean isSeparator() {
		return isSeparator;
	}

	public void setSeparator(boolean separator) {
		isSeparator = separator;
	}

	/**
	 * Compares PinYin with String.compareTo, so "beijing" sorts before "shanghai". A null PinYin
	 * on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(@NonNull CityItem cityItem) {
		return PinYin.compareTo(cityItem.PinYin);
	}
}

/*
 * Represents a city by id and name, where two cities count as equal when one name contains the
 * other; hashCode is kept constant to match that equality.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 城市对象
 */
public class City implements Serializable{

	@JSONField(name = "ItemId")
	public String ItemId = "";
	
	@JSONField(name = "Name")
	public String Name = "";
	
	public City() {
		super();
	}
	
	public City(String id, String name) {
		super();
		this.ItemId = id;
		this.Name = name;
	}
	
	/**
	 * Both names must be non-empty and one must contain the other. For example, "Hang" and
	 * "Hangzhou" are equal, but a City with an empty Name equals nothing, itself included.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof City)) return false;
		
		String targetName = ((City)obj).Name;
		if(!TextUtils.isEmpty(this.Name) && !TextUtils.isEmpty(targetName)
				&& (targetName.contains(this.Name) || this.Name.contains(targetName))) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * equals() matches on name containment, so no name-derived hash can agree with it;
	 * a constant keeps the equals/hashCode contract.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
	
	/**
	 * Returns true when either field is empty, so a City built with the no-arg constructor stays
	 * empty until both fields are set.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(Name) || TextUtils.isEmpty(ItemId);
	}
}

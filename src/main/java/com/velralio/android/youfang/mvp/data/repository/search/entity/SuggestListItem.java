/*
 * Describes a search suggestion by name, coordinates, id and type. Equality covers all five
 * fields, while the hash covers only id, name and type.
 */
package com.velralio.android.youfang.mvp.data.repository.search.entity;

import java.io.Serializable;

public class SuggestListItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 名称
	 */
	public String Name;
	/**
	 * 纬度
	 */
	public double Lat;
	/**
	 * 经度
	 */
	public double Lon;

	/**
	 * ID
	 */
	public String Id;

	/**
	 * 类型
	 */
	public int Type;

	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o == null || !(o instanceof SuggestListItem)) {
			return isEqual;
		}
		// A null Id or Name matches only another null Id or Name.
		try {
			SuggestListItem suggestListItem = (SuggestListItem) o;
			// Lat and Lon must match exactly as doubles.
			isEqual = eq(this.Id, suggestListItem.Id) && this.Lat == suggestListItem.Lat
					&& this.Lon == suggestListItem.Lon && this.Type == suggestListItem.Type
					&& eq(this.Name, suggestListItem.Name);
		} catch (Exception ex) {
		}

		return isEqual;
	}

	@Override
	public int hashCode() {
		// Lat and Lon are left out, which still gives equal items equal hashes. For example, Id
		// null, Name null and Type 2 give 0, then 0, then 2.
		int result = Id == null ? 0 : Id.hashCode();
		result = 31 * result + (Name == null ? 0 : Name.hashCode());
		result = 31 * result + Type;
		return result;
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

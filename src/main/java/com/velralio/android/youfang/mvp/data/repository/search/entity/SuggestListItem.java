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

	/**
	 * Items are equal only when Id, Name, Lat, Lon and Type all match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o == null || !(o instanceof SuggestListItem)) {
			return isEqual;
		}
		// A null Id or Name throws inside, and the empty catch turns that into false. An item with
		// a null Id therefore never equals anything, itself included.
		try {
			SuggestListItem suggestListItem = (SuggestListItem) o;
			// Doubles are compared with ==, so NaN never matches and 0.0 equals -0.0.
			isEqual = this.Id.equals(suggestListItem.Id) && this.Lat == suggestListItem.Lat
					&& this.Lon == suggestListItem.Lon && this.Type == suggestListItem.Type
					&& this.Name.equals(suggestListItem.Name);
		} catch (Exception ex) {
		}

		return isEqual;
	}
}

/*
 * Represents an area list entry whose identity is DataID alone. Two items are equal when DataID is
 * non-empty and identical, and hashCode hashes that same id.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.text.TextUtils;

import java.io.Serializable;

public class HousePublishAreaListItem implements Serializable {

	public String DataID; // 数据ID
	public String DataName; // 数据名称
	public String DataNamePy; // 名称拼音
	public String TypeName = ""; // 类型名称
	public String TypeID = ""; // 类型
	public String ParentId; // 父级ID
	public String Lat;
	public String Lng;
	public String TagID;
	public String TagName;

	/**
	 * An item whose DataID is null or empty equals nothing, itself included.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && o instanceof HousePublishAreaListItem
				&& !TextUtils.isEmpty(DataID)
				&& DataID.equals(((HousePublishAreaListItem)o).DataID);
	}

	@Override
	public int hashCode() {
		return DataID == null ? 0 : DataID.hashCode();
	}
}

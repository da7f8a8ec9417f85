/*
 * Wraps one group of child search entries that can be read or replaced, and is Serializable so it
 * can travel together with that group.
 */
package com.velralio.android.youfang.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

/**
 * 选择的目的地和商圈 父类
 */
public class ApartmentSelectSerchChildInfo implements ElongTravelEntity,
		Serializable {

	private Group<ApartmentSearchChildDataInfo> childDataInfos;

	public ApartmentSelectSerchChildInfo(
			Group<ApartmentSearchChildDataInfo> childDataInfos) {

		this.childDataInfos = childDataInfos;
	}

	public Group<ApartmentSearchChildDataInfo> getChildDataInfos() {
		return childDataInfos;
	}

	public void setChildDataInfos(
			Group<ApartmentSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}

	@Override
	public String toString() {
		// Prints the group through the group's own toString.
		return "SelectSerchChildInfo [childDataInfos=" + childDataInfos + "]";
	}

}

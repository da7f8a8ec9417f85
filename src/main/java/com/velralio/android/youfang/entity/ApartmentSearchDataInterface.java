/*
 * Contract for a named search option that exposes its Group of child options.
 */
package com.velralio.android.youfang.entity;

import com.velralio.infrastructure.entity.Group;

public interface ApartmentSearchDataInterface
{
	/**
	 * 获取名称
	 */
	public String getName();

	/**
	 * 获取子类
	 */
	public Group<ApartmentSearchChildDataInfo> getChildDataInfos();
}

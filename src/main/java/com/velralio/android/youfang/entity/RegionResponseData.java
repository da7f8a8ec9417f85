/*
 * Fastjson bean for one region record: the eight private fields are read and written only through
 * getter and setter pairs whose annotations pin each JSON key. A ninth field, regionShowType, has
 * no annotation. Its getter turns the number into a Chinese label instead of returning it.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RegionResponseData
{

	private String composedName;

	private String regionIdV4;

	private int regionType;

	private String parentId;

	private String regionId;

	private String parentNameCn;

	private String regionNameCn;

	/**
	 * Unlike its neighbours this key begins with a capital letter, and the annotations on its two
	 * accessors keep that casing in the JSON.
	 */
	private String ParentIdV4;

	@JSONField(name = "composedName")
	public String getComposedName()
	{
		return this.composedName;
	}

	@JSONField(name = "composedName")
	public void setComposedName(String composedName)
	{
		this.composedName = composedName;
	}

	@JSONField(name = "regionIdV4")
	public String getRegionIdV4()
	{
		return this.regionIdV4;
	}

	@JSONField(name = "regionIdV4")
	public void setRegionIdV4(String regionIdV4)
	{
		this.regionIdV4 = regionIdV4;
	}

	@JSONField(name = "ParentIdV4")
	public String getParentIdV4()
	{
		return this.ParentIdV4;
	}

	@JSONField(name = "ParentIdV4")
	public void setParentIdV4(String ParentIdV4)
	{
		this.ParentIdV4 = ParentIdV4;
	}

	@JSONField(name = "regionId")
	public String getRegionId()
	{
		return this.regionId;
	}

	@JSONField(name = "regionId")
	public void setRegionId(String regionId)
	{
		this.regionId = regionId;
	}

	@JSONField(name = "regionNameCn")
	public String getRegionNameCn()
	{
		return this.regionNameCn;
	}

	@JSONField(name = "regionNameCn")
	public void setRegionNameCn(String regionNameCn)
	{
		this.regionNameCn = regionNameCn;
	}

	@JSONField(name = "parentId")
	public String getParentId()
	{
		return this.parentId;
	}

	@JSONField(name = "parentId")
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	@JSONField(name = "parentNameCn")
	public String getParentNameCn()
	{
		return this.parentNameCn;
	}

	@JSONField(name = "parentNameCn")
	public void setParentNameCn(String parentNameCn)
	{
		this.parentNameCn = parentNameCn;
	}

	@JSONField(name = "regionType")
	public int getRegionType()
	{
		return this.regionType;
	}

	@JSONField(name = "regionType")
	public void setRegionType(int regionType)
	{
		this.regionType = regionType;
	}

	// 按regionShowType返回显示的类型名称，未知类型按景区显示
	public String getRegionShowType()
	{
		// Each branch tests one distinct value, so the 0, 1, 3, 2 order has no effect; for example
		// a stored 2 yields 商圈.
		if (this.regionShowType == 0)
		{
			return "城市";
		}
		else if (this.regionShowType == 1)
		{
			return "行政区";
		}
		else if (this.regionShowType == 3)
		{
			return "景区";

		}
		else if (this.regionShowType == 2)
		{
			return "商圈";
		}
		return "景区";
	}

	public void setRegionShowType(int regionShowType)
	{

		this.regionShowType = regionShowType;
	}

	/**
	 * Carries no annotation and starts at 0, so an object whose setter is never called reports 城市.
	 */
	private int regionShowType;
}

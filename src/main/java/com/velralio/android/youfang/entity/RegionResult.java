/*
 * Fastjson bean for a region whose public fields map to capitalised JSON keys. Equality and
 * hashing both run through toString, so two objects match exactly when their six fields print the
 * same.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 区域信息
 */
public class RegionResult
{

	@JSONField(name = "RegionId")
	public String regjionId;

	@JSONField(name = "RegionNameCn")
	public String regionNameCn;

	@JSONField(name = "ParentId")
	public String parentId;

	@JSONField(name = "ParentNameCn")
	public String parentNameCn;

	@JSONField(name = "RegionType")
	public int regionType;


	@JSONField(name = "ComposedName")
	public String composedName;

	@Override
	public boolean equals(Object obj)
	{

		if(obj == null || this == null){
			return false;
		}

		if(this == obj){
			return true;
		}

		if(obj instanceof RegionResult){
			// Values are compared as printed text, so a null field and the string "null" in the
			// same field count as equal.
			return ((RegionResult) obj).toString().equals(this.toString()) ;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Built from the same string that equals compares, so equal objects always produce the
		// same hash.
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return "RegionResult{" +
			"regjionId='" + regjionId + '\'' +
			", regionNameCn='" + regionNameCn + '\'' +
			", parentId='" + parentId + '\'' +
			", parentNameCn='" + parentNameCn + '\'' +
			", regionType=" + regionType +
			", composedName='" + composedName + '\'' +
			'}';
	}
}

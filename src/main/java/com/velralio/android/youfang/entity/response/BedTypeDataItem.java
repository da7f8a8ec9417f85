/*
 * Pairs a bed type's BedName with its integer BedType code, which is 0 when the key is absent.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BedTypeDataItem implements Serializable 
{

	/**
	 *  * 床型名称
	 *   
	 */
	@JSONField(name = "BedName")
	public String BedName;

	@JSONField(name = "BedType")
	public int BedType;

}

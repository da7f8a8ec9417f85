/*
 * Bed response made of annotated public fields: BedList of Bed entries, BedTypeDataList pairing a
 * BedName with a BedType code, and the IsError, ErrorCode and ErrorMessage triple.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BedInfoResponse implements Serializable {

	@JSONField(name = "BedList")
	public  List<Bed> BedList;

	@JSONField(name = "BedTypeDataList")
	public   List<BedTypeDataItem> BedTypeDataList;
	/**
	 *  * 是否错误
	 *   
	 */
	@JSONField(name = "IsError")
	public boolean IsError;
	/**
	 *  * 错误代码
	 *   
	 */
	@JSONField(name = "ErrorCode")
	public String ErrorCode;

	/**
	 *  * 错误消息
	 *   
	 */
	@JSONField(name = "ErrorMessage")
	public String ErrorMessage;

}

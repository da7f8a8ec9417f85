/*
 * Describes one uploaded house image by id and URL, along with the per-image error code, message
 * and IsError flag that come back with it.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The fixed serialVersionUID keeps serialized copies readable while the fields stay compatible.
 */
public class HouseImage implements Serializable {

	/**
	 * 图片id
	 */
	@JSONField(name = "ImageId")
	public long imageId;

	/**
	 * 图片地址
	 */
	@JSONField(name = "ImageUrl")
	public String imageUrl;

	/**
	 * 错误码
	 */
	@JSONField(name = "ErrorCode")
	public String errorCode;

	/**
	 * 错误提示信息
	 */
	@JSONField(name = "ErrorMessage")
	public String errorMessage;

	/**
	 * 是否返回错误
	 */
	@JSONField(name = "IsError")
	public boolean isError;

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -2762509714983344437L;
}

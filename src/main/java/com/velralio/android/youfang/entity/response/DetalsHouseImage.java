/*
 * One house image: its ImageUrl path and ImageDesc text, each bound by its JSON key.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetalsHouseImage implements Serializable {
	// 路径
	@JSONField(name = "ImageUrl")
	public  String ImageUrl;


	// 描述
	@JSONField(name = "ImageDesc")
	public  String ImageDesc;


}

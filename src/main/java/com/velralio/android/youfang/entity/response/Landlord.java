/*
 * Holds a landlord's id, avatar, name and intro, plus one contact entry whose ConnectType says how
 * to read ConnectInfo.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * ConnectType is an int, so a missing key gives 0, which is none of the listed types 1 to 4.
 */
public class Landlord {

	/**
	 * 房东id
	 */
	@JSONField(name = "LandlordId")
	public String LandlordId;
	/**
	 * 房东头像
	 */
	@JSONField(name = "LandlordPicUrl")
	public String LandlordPicUrl;
	/**
	 * 房东名
	 */
	@JSONField(name = "LandlordName")
	public String LandlordName;
	/**
	 * 房东介绍
	 */
	@JSONField(name = "LandlordIntro")
	public String LandlordIntro;
	/**
	 * 房东连接方式
	 */
	@JSONField(name = "ConnectInfo")
	public String ConnectInfo;
	/**
	 * 房东连接方式（1:电话，2:QQ，3:微信，4:邮箱）
	 */
	@JSONField(name = "ConnectType")
	public int ConnectType;
}

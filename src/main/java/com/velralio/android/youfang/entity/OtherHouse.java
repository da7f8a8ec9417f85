/*
 * Fastjson bean for one house card: each public field binds to the JSON key of the same name, and
 * every value, daily price included, is kept as a display string.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class OtherHouse {
	// 房屋Id
	@JSONField(name = "HouseId")
	public String HouseId;
	// 房屋图片
	@JSONField(name = "ImageUrl")
	public String ImageUrl;
	// 显示的房屋标题
	@JSONField(name = "HouseTitle")
	public String HouseTitle;
	// 显示的每日价格
	@JSONField(name = "DailyPriceDesc")
	public String DailyPriceDesc;
	// 出租类型描述
	@JSONField(name = "RentalType")
	public String RentalType;
	// 房间和厅描述
	@JSONField(name = "RoomAndLobbyDesc")
	public String RoomAndLobbyDesc;

}

/*
 * Holds a house's basic listing details for fastjson to fill: apartment code, room and rental
 * type, size, capacity, bed and bath descriptions, facilities, check-in notes, and the room-type,
 * rate-plan and channel ids.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Each JSONField name repeats its field's name, so the JSON key stays fixed even if a field is
 * renamed. Most values are display strings; ChannelId alone is a primitive int, so a missing key
 * leaves it at 0.
 */
public class HouseBaseInfo implements Serializable {

	// 公寓码
	@JSONField(name = "HotelId")
	public String HotelId;

	// 房型
	@JSONField(name = "HouseTypeCode")
	public String HouseTypeCode;

	// 出租类型
	@JSONField(name = "RentalTypeCode")
	public String RentalTypeCode;

	// 面积
	@JSONField(name = "AreaDesc")
	public String AreaDesc;

	// 入住人数
	@JSONField(name = "MaxOccupancy")
	public String MaxOccupancy;

	// 客厅和房间数
	@JSONField(name = "RoomAndLobbyDesc")
	public String RoomAndLobbyDesc;

	// 卫浴数
	@JSONField(name = "BathroomTypeDesc")
	public String BathroomTypeDesc;

	// 床位数
	@JSONField(name = "NumberOfBedDesc")
	public String NumberOfBedDesc;

	// 床型
	@JSONField(name = "BedTypeDesc")
	public String BedTypeDesc;

	// 公寓设施名称列表
	@JSONField(name = "Facilities")
	public List<DetailsFacility> Facilities;

	// 入住说明
	@JSONField(name = "CheckInIntro")
	public String CheckInIntro;
	
	// 房型id
	@JSONField(name = "RoomTypeId")
	public String RoomTypeId;
	
	// 产品id
	@JSONField(name = "RateplanId")
	public String RateplanId;
	
	// 渠道id
	@JSONField(name = "ChannelId")
	public int ChannelId;
		
	/**
	 * 多床型
	 */
	@JSONField(name = "BedDataArray")
	public List<String> BedDataArray;
}

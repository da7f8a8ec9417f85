package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class HouseTypeAndBedInfo implements Serializable {

	public String SpaceTypeName;// 房间类型名称
	/**
	 * Stored as a byte, so codes must fit in -128 to 127. The listed codes are 1, 2 and 3.
	 */
	public byte SpaceType;// int64 房间类型（1、整套房源、2、独立房间、3、合租房间）
	public String BedTypeName;// 床类型名称
	public String BatchroomTypeName;// 整套房源 卫生间的配置
	public byte BathroomType;// int64 卫生间配置
	public int BathroomNum;// int 卫生间数量
	public byte BedType;// int64 床配置
	public int BedNum;// int 床的数量
	public long Id;// int64 发布id
	public int LobbyNum;// int 客厅数量
	public int MaxAdditionalPeopleNum;// int 最大可加人数
	public int PeopleNum;// int 最大住客人数
	public float RoomArea;// float 房源面积
	public int RoomNum;// int 卧室数量

}

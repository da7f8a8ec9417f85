/*
 * Serializable flat record of one space's layout: counts of rooms, beds, people and other
 * facilities, plus area, and type codes next to their display names.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class SpaceTypeAndBedInfo implements Serializable{

	public long Id;
	public int BedNum;
	public String SpaceTypeName;
	public String BedTypeName;
	/**
	 * Space and bed type codes are bytes, so they must fit in -128 to 127.
	 */
	public byte SpaceType;
	public int PeopleNum;
	public byte BedType;
	public int RoomNum;
	public int LobbyNum;
	public int BathroomNum;
	public int BalconyNum;
	public int CookHouseNum;
	public float RoomArea;
	public int BedSheetChangeType;
	public int WayOfLiving;
	public int BathroomType;
	public int SimilarHouseNum;
	public int MaxAdditionalPeopleNum;
	public String BatchroomTypeName;

}

/*
 * Holds one house listing row as plain public fields: ids, names, prices, location, ratings and
 * flags, with no behaviour. Being Serializable, it can be passed whole, and HouseInfoRequestParam
 * keeps one in its HouseItemList field.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class HouseItemList implements Serializable {
	public Long HouseId;
	
	public String HotelId;
	
	public int ChannelId;
	
	public String RoomTypeId;
	
	public String RateplanId;

	public String HouseName;
	
	/**
	 * Both picture URLs start as empty strings rather than null.
	 */
	public String RoomPicUrl="";
	
	public double DiscountPrice;
	
	public double DailyPrice;
	
	public String CityName;
	
	public String DistrictName;
	
	public String BusinessAreaName;
	
	public String RoomAndLobby;
	
	public double Longitude;
	
	public double Latitude;

	public String DistanceForList;
	
	public double Discount;
	
	public String LandlordPicUrl="";
	
	public float CommentScore;
	
	public String CommentRank;
	
	public boolean HasBreakfast;
	
	/**
	 * IsCollected is a boxed Boolean with no default, so it is null until set, unlike the other
	 * Boolean flags here, which start false. Unboxing it while null throws.
	 */
	public Boolean IsCollected;
	
	public Boolean IsIdentify=false;
	
	public Boolean IsOffline=false;
	
	public Boolean IsConfirm=false;
	
	public int RentalType;
	
	public boolean IsBookable;
	
	public boolean isSelected;
	
	public double Distance;
	
	public Boolean IsDiscount=false;
}

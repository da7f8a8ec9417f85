/*
 * One row of a house list: title, id, rental type, publish and shelf state, and a cover image.
 */
package com.velralio.android.youfang.entity.response;

public class HouseManagerListVo {

	public String ApartmentTitle;
	public Long Id;
	public int RentalType; //1是整租，2是分租
	public Byte PublishState;
	public String PublishStateName;
	public Byte PublisherStateBack; //上下架状态
	public ImageInfoVo CoverImg;
	
}

/*
 * Plain holder for a listing's location: city, district and business area each as an id with its
 * name, then the street-address parts, all kept as strings.
 */
package com.velralio.android.youfang.entity;

public class PublishHouseLocationEntity {
	public String CityId;
	public String City;

	public String DistrictId;
	public String DistrictName;

	public String BusinessId;
	public String Area;

	public String AddressStreet;
	public String AddressDoorNum;
	public String AddressStreetInfo;
}

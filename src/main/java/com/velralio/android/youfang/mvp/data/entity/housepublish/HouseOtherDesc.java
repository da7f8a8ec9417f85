/*
 * Holds six free-text descriptions of a house, bound from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor move the strings in
 * one fixed order. CREATOR, which Android looks up by that exact name, calls that constructor to
 * rebuild the object.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseOtherDesc implements Parcelable{

	@JSONField(name = "ApartmentDescription")
	public String ApartmentDescription; 
	
	@JSONField(name = "GuestDemandDescription")
	public String GuestDemandDescription; 
	
	@JSONField(name = "HouseAroundDescription")
	public String HouseAroundDescription; 
	
	@JSONField(name = "HouseTrafficDescription")
	public String HouseTrafficDescription; 

	@JSONField(name = "HouseInnerDescription")
	public String HouseInnerDescription; 

	@JSONField(name = "SpecialDescription")
	public String SpecialDescription;

	public HouseOtherDesc() {}
	
	/**
	 * Reads the strings in the same order writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side shifts every later value into the wrong field.
	 */
	private HouseOtherDesc(Parcel parcel) {
		this.ApartmentDescription = parcel.readString();
		this.GuestDemandDescription = parcel.readString();
		this.HouseAroundDescription = parcel.readString();
		this.HouseTrafficDescription = parcel.readString();
		this.HouseInnerDescription = parcel.readString();
		this.SpecialDescription = parcel.readString();
	}
	
	/**
	 * Returns 0 to mark that no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ApartmentDescription);
		dest.writeString(this.GuestDemandDescription);
		dest.writeString(this.HouseAroundDescription);
		dest.writeString(this.HouseTrafficDescription);
		dest.writeString(this.HouseInnerDescription);
		dest.writeString(this.SpecialDescription);
	}

	public static final Creator<HouseOtherDesc> CREATOR = new Creator<HouseOtherDesc>() {

		@Override
		public HouseOtherDesc createFromParcel(Parcel source) {
			return new HouseOtherDesc(source);
		}

		@Override
		public HouseOtherDesc[] newArray(int size) {
			return new HouseOtherDesc[size];
		}

	};
}

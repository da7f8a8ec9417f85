/*
 * A Parcelable pair of strings, so it can be put into an Intent or Bundle.
 */
package com.velralio.payment.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 担保页展示的产品信息：类型及说明
 */
public class BookingProductInfoData implements Parcelable {
	private String type;
	private String detail;

	public BookingProductInfoData() {
	}

	/**
	 * This reads in the same order that writeToParcel writes, type then detail. Changing one order
	 * without the other would swap the two fields.
	 */
	protected BookingProductInfoData(Parcel in) {
		type = in.readString();
		detail = in.readString();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(detail);
	}

	/**
	 * Parcelable needs this static CREATOR field to rebuild single instances and arrays.
	 */
	public static final Creator<BookingProductInfoData> CREATOR = new Creator<BookingProductInfoData>() {
		@Override
		public BookingProductInfoData createFromParcel(Parcel in) {
			return new BookingProductInfoData(in);
		}

		@Override
		public BookingProductInfoData[] newArray(int size) {
			return new BookingProductInfoData[size];
		}
	};
}

/*
 * Holds the chosen location of a house being published (city, district, address, door number and a
 * latitude/longitude pair) and moves it between components as a Parcelable. writeToParcel and the
 * private Parcel constructor both handle the eight fields in declaration order. equals compares
 * all eight, so two instances match only when every field matches.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 发布房源的定位数据
 */

public class PublishHouseLocationEntity implements Parcelable {
    public String cityName;
    public long cityId;
    public String districtName;
    public long districtId;
    public String apartmentAddress;
    public String doorNumber;
    public double baiduLat;
    public double baiduLon;

    public PublishHouseLocationEntity() {
    }

    /**
     * readString returns null when null was written, so a null name, address or door number
     * survives a round trip as null.
     */
    private PublishHouseLocationEntity(Parcel in) {
        cityName = in.readString();
        cityId = in.readLong();
        districtName = in.readString();
        districtId = in.readLong();
        apartmentAddress = in.readString();
        doorNumber = in.readString();
        baiduLat = in.readDouble();
        baiduLon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeLong(cityId);
        dest.writeString(districtName);
        dest.writeLong(districtId);
        dest.writeString(apartmentAddress);
        dest.writeString(doorNumber);
        dest.writeDouble(baiduLat);
        dest.writeDouble(baiduLon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishHouseLocationEntity> CREATOR = new Creator<PublishHouseLocationEntity>() {
        @Override
        public PublishHouseLocationEntity createFromParcel(Parcel in) {
            return new PublishHouseLocationEntity(in);
        }

        @Override
        public PublishHouseLocationEntity[] newArray(int size) {
            return new PublishHouseLocationEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain PublishHouseLocationEntity.
        if (o == null || getClass() != o.getClass()) return false;

        PublishHouseLocationEntity that = (PublishHouseLocationEntity) o;

        if (cityId != that.cityId) return false;
        if (districtId != that.districtId) return false;
        // Double.compare differs from ==: NaN equals NaN, and 0.0 differs from -0.0. For example,
        // two copies that both hold a NaN latitude compare equal here.
        if (Double.compare(that.baiduLat, baiduLat) != 0) return false;
        if (Double.compare(that.baiduLon, baiduLon) != 0) return false;
        // Each string check treats two nulls as equal and a null against a non-null as different,
        // and never calls equals on a null reference.
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null)
            return false;
        if (districtName != null ? !districtName.equals(that.districtName) : that.districtName != null)
            return false;
        if (apartmentAddress != null ? !apartmentAddress.equals(that.apartmentAddress) : that.apartmentAddress != null)
            return false;
        return doorNumber != null ? doorNumber.equals(that.doorNumber) : that.doorNumber == null;

    }
}

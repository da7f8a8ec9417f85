/*
 * Holds the basic listing figures for a house being published and passes them between Android
 * components as a Parcelable, with the room counts nested in a RatePlanEntity. The private Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 发布房源基本信息
 */

public class BasicInfoEntity implements Parcelable {

    public float RoomArea;
    public RatePlanEntity entity;
    public int PeopleNum;
    public int SimilarHouseNum;
    public int BedSheetChangeType;
    public int WayOfLiving;

    /**
     * Defaults to -1 for a new instance, while the other numeric fields default to 0. As a byte it
     * holds only -128 to 127.
     */
    public byte BathroomType = -1;


    public BasicInfoEntity() {
    }

    private BasicInfoEntity(Parcel in) {
        RoomArea = in.readFloat();
        entity = in.readParcelable(RatePlanEntity.class.getClassLoader());
        PeopleNum = in.readInt();
        SimilarHouseNum = in.readInt();
        BedSheetChangeType = in.readInt();
        // BathroomType is read before WayOfLiving to match the write order, not the order the
        // fields are declared in. Swapping these two reads would misread both values.
        BathroomType = in.readByte();
        WayOfLiving = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.RoomArea);
        // writeParcelable also accepts a null entity, and the matching readParcelable then returns
        // null, so entity can stay unset through a round trip.
        dest.writeParcelable(this.entity, flags);
        dest.writeInt(this.PeopleNum);
        dest.writeInt(this.SimilarHouseNum);
        dest.writeInt(this.BedSheetChangeType);
        dest.writeByte(this.BathroomType);
        dest.writeInt(this.WayOfLiving);
    }

    public static final Creator<BasicInfoEntity> CREATOR = new Creator<BasicInfoEntity>() {
        @Override
        public BasicInfoEntity createFromParcel(Parcel source) {
            return new BasicInfoEntity(source);
        }

        @Override
        public BasicInfoEntity[] newArray(int size) {
            return new BasicInfoEntity[size];
        }
    };
}

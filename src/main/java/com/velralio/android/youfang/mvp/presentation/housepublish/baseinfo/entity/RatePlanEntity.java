/*
 * Carries five room counts for a house as a Parcelable and is nested inside BasicInfoEntity.
 * writeToParcel and the private Parcel constructor handle the same five ints in the same order, so
 * a new field must be added at the same position in both.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 房间信息
 */

public class RatePlanEntity implements Parcelable {

    public int RoomNum;
    public int LobbyNum;
    public int BathroomNum;
    public int CookHouseNum;
    public int BalconyNum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.RoomNum);
        dest.writeInt(this.LobbyNum);
        dest.writeInt(this.BathroomNum);
        dest.writeInt(this.CookHouseNum);
        dest.writeInt(this.BalconyNum);
    }

    public RatePlanEntity() {
    }

    /**
     * Reads in write order: RoomNum, LobbyNum, BathroomNum, CookHouseNum, BalconyNum. Because
     * every field is an int, a reordering would not fail; it would silently swap counts.
     */
    private RatePlanEntity(Parcel in) {
        this.RoomNum = in.readInt();
        this.LobbyNum = in.readInt();
        this.BathroomNum = in.readInt();
        this.CookHouseNum = in.readInt();
        this.BalconyNum = in.readInt();
    }

    public static final Parcelable.Creator<RatePlanEntity> CREATOR = new Parcelable.Creator<RatePlanEntity>() {
        @Override
        public RatePlanEntity createFromParcel(Parcel source) {
            return new RatePlanEntity(source);
        }

        @Override
        public RatePlanEntity[] newArray(int size) {
            return new RatePlanEntity[size];
        }
    };
}

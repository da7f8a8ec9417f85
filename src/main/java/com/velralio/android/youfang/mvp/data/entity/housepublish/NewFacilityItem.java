/*
 * Facility entry whose id, name, parent id and parent name are all strings, mapped from fastjson
 * keys and passed between Android components as a Parcelable.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class NewFacilityItem implements Parcelable {

    @JSONField(name = "FacilityId")
    public String FacilityId;
    @JSONField(name = "FacilityName")
    public String FacilityName;
    @JSONField(name = "ParentId")
    public String ParentId;
    @JSONField(name = "ParentName")
    public String ParentName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order FacilityId, FacilityName, ParentId, ParentName must match the private
        // constructor's read order.
        dest.writeString(FacilityId);
        dest.writeString(FacilityName);
        dest.writeString(ParentId);
        dest.writeString(ParentName);
    }

    public NewFacilityItem() {
    }

    private NewFacilityItem(Parcel in) {
        // Null strings survive the round trip, because Parcel writes and reads null strings as
        // null.
        FacilityId = in.readString();
        FacilityName = in.readString();
        ParentId = in.readString();
        ParentName = in.readString();
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a parcel.
     */
    public static final Parcelable.Creator<NewFacilityItem> CREATOR = new Parcelable.Creator<NewFacilityItem>() {
        @Override
        public NewFacilityItem createFromParcel(Parcel in) {
            return new NewFacilityItem(in);
        }

        @Override
        public NewFacilityItem[] newArray(int size) {
            return new NewFacilityItem[size];
        }
    };
}

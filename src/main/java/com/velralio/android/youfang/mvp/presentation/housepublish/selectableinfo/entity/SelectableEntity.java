/*
 * Carries one selectable text-input item, such as a house description, between Android components
 * as a Parcelable. It holds a title, hint, current content, template text, a length limit and a
 * type byte. The private Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示可选择输入文本
 * 比如：房屋简述
 */

public class SelectableEntity implements Parcelable {
    public String title;
    public String hint;
    public String content;
    public String templateText;
    /**
     * Defaults to 500 only for objects made with the no-arg constructor; the Parcel constructor
     * overwrites it with the value that was written.
     */
    public int limitSize = 500;
    public byte type;

    public SelectableEntity() {}

    /**
     * The reads must follow writeToParcel's order: four strings, then an int, then a byte.
     * Reordering either side would put values into the wrong fields.
     */
    private SelectableEntity(Parcel in) {
        title = in.readString();
        hint = in.readString();
        content = in.readString();
        templateText = in.readString();
        limitSize = in.readInt();
        type = in.readByte();
    }

    public static final Creator<SelectableEntity> CREATOR = new Creator<SelectableEntity>() {
        @Override
        public SelectableEntity createFromParcel(Parcel in) {
            return new SelectableEntity(in);
        }

        @Override
        public SelectableEntity[] newArray(int size) {
            return new SelectableEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeString(content);
        dest.writeString(templateText);
        dest.writeInt(limitSize);
        dest.writeByte(type);
    }
}

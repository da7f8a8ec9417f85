/*
 * Holds one house photo, with server fields read by fastjson under their capitalized keys plus a
 * local sequence and upload status, and carries it between Android components as a Parcelable.
 * Sorting puts larger Cover values first, while equality and hashing look only at Id.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

public class ImageInfoVo implements Comparable<ImageInfoVo>,
        Parcelable, Cloneable {
    /**
     * 正常，从服务端获取的图片均为该状态
     */
    public static final int PHOTO_STATUS_NORMAL = 0;
    /**
     * 图片正在上传
     */
    public static final int PHOTO_STATUS_UPLOADING = 2;
    /**
     * 图片上传失败
     */
    public static final int PHOTO_STATUS_UPLOAD_FAILED = 3;
    /**
     * Not annotated like the server fields, but still written to and read from the parcel.
     */
    public int sequence;
    @JSONField(name = "Id")
    public long Id;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "Cover")
    public int Cover;
    @JSONField(name = "Description")
    public String Description;
    /**
     * ImageUrl
     * 图片的存储相对路径
     */
    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    /**
     * Defaults to PHOTO_STATUS_NORMAL (0); the values 2 and 3 mark an upload in progress or a
     * failed upload.
     */
    public int photoStatus = PHOTO_STATUS_NORMAL;
    /**
     * 照片上传时间
     */
    public long CreateTime;
    /**
     * 图片审核状态
     */
    @JSONField(name = "AuditStatus")
    public int AuditStatus;
    /**
     * 图片审核状态对应文字描述
     */
    @JSONField(name = "Message")
    public String Message;

    public ImageInfoVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
     * be mirrored in the other, or every later field gets a shifted value.
     */
    private ImageInfoVo(Parcel in) {
        sequence = in.readInt();
        Id = in.readLong();
        HouseId = in.readLong();
        Cover = in.readInt();
        Description = in.readString();
        ImageUrl = in.readString();
        photoStatus = in.readInt();
        CreateTime = in.readLong();
        AuditStatus = in.readInt();
        Message = in.readString();
    }

    public static final Creator<ImageInfoVo> CREATOR = new Creator<ImageInfoVo>() {
        @Override
        public ImageInfoVo createFromParcel(Parcel in) {
            return new ImageInfoVo(in);
        }

        @Override
        public ImageInfoVo[] newArray(int size) {
            return new ImageInfoVo[size];
        }
    };

    @Override
    public int compareTo(@NonNull ImageInfoVo another) {
        // Sorts descending by Cover: with this.Cover 1 and another.Cover 0 it returns -1, so the
        // Cover-1 photo sorts first; equal Cover values give 0.
        return Cover < another.Cover ? 1 : Cover > another.Cover ? -1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeLong(Id);
        dest.writeLong(HouseId);
        dest.writeInt(Cover);
        dest.writeString(Description);
        dest.writeString(ImageUrl);
        dest.writeInt(photoStatus);
        dest.writeLong(CreateTime);
        dest.writeInt(AuditStatus);
        dest.writeString(Message);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The class implements Cloneable, so Object.clone returns a shallow field-by-field copy
        // instead of throwing.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfoVo that = (ImageInfoVo) o;

        return Id == that.Id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit Id into an int, matching equals; for Id 4294967297 the low half 1 is
        // XORed with the shifted 1, leaving 2^32, which casts to 0.
        return (int) (Id ^ (Id >>> 32));
    }
}

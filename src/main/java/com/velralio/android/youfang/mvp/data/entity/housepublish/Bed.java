/*
 * Holds one bed of a house listing. It is bound from JSON by fastjson and is Java-serializable, so
 * it can sit in the BedList of HouseStaticInfo and GetBedInfoResponse.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Bed implements Serializable {

    public static final long serialVersionUID = 1L;

    @JSONField(name = "BedId")
    public long  BedId;

    /**
     * The JSON key is spelled BedLenght, and the Java field uses the same spelling.
     */
    @JSONField(name = "BedLenght")
    public float BedLenght;

    @JSONField(name = "BedNum")
    public int BedNum;

    @JSONField(name = "BedType")
    public int BedType;

    @JSONField(name = "BedWidth")
    public float BedWidth;

    @JSONField(name = "BedTitle")
    public String BedTitle;

}

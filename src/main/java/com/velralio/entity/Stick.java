/*
 * Serializable model of one advertising slot, built from a fastjson JSONObject by its constructor
 * and mutable afterwards through setters. The JUMPLINK constants name link prefixes that callers
 * can compare with jumpLink. validStatus and clientType are never read from JSON and stay 0 unless
 * set.
 */
package com.velralio.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;

import java.io.Serializable;

public class Stick implements Serializable {

    private static final long serialVersionUID = 6682154226470154418L;

    public static final String TAG = "Stick";

    public static final String JUMPLINK_TO_HOTEL = "gotohotel";
    public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail";
    public static final String JUMPLINK_TO_FLIGHT = "gotoflight";
    public static final String JUMPLINK_TO_CUSTOM = "gotocustom";
    public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel";
    public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel";
    /**
     * Unlike the other jump constants, this one includes the colon, so it is meant as a prefix
     * with the target URL following it.
     */
    public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:";
    public static final String JUMPLINK_TO_IFLIGHT_ORDERDETAIL = "iflight/orderdetail";

    private String adId;

    private String adName;

    private int adType;

    private String dimension;

    private int validStatus;

    private int clientType;

    private String picUrl;

    private int jumpType;

    private String jumpLink;

    private int sort;

    // 构造方法
    public Stick(JSONObject jsonObj) {
        // Fields are filled one by one, so a JSONException partway leaves the earlier fields set
        // and the rest at their defaults; the error is logged, not thrown.
        try {
            // When Utils.isEmptyString judges the object empty, only an error is logged and every
            // field keeps its default.
            if (!Utils.isEmptyString(jsonObj)) {
                adId = jsonObj.getString("adId");
                adName = jsonObj.getString("adName");
                // getIntValue gives 0 for a missing key, while getString gives null, so absent
                // numbers become 0 and absent strings null.
                adType = jsonObj.getIntValue("adType");
                picUrl = jsonObj.getString("picUrl");
                jumpType = jsonObj.getIntValue("jumpType");
                jumpLink = jsonObj.getString("jumpLink");
                sort = jsonObj.getIntValue("sort");
                dimension = jsonObj.getString("dimension");
            } else {
                Log.e(TAG, "Stick is null!");
            }
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

}

/*
 * Serializable data holder for one ad as the views receive it; fields are public, and a few
 * getters turn raw values into usable defaults.
 */
package com.velralio.advertisement.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AdEntity implements Serializable {

    public int times;

    public int width;

    public int height;

    public String url;

    public String adUrl;

    public String type;

    public int showCounts;

    public String event;

    public String desc;

    public String advertisementName;

    public String advertisementId;

    public String advertiserId;

    public String endDate;

    public int showOrder;

    public int positionSeq;

    public String transparent;

    public String thumbnail;

    public String backgroundColor;

    public String clickUrl;
    
    public String impressionUrl;

    public long showTime;

    /**
     * Reads endDate as seconds and returns milliseconds, e.g. "120" gives 120000; null, empty or
     * non-numeric text yields 0.
     */
    public long getEndDate() {
        try {
            if (!TextUtils.isEmpty(endDate)) {
                return Long.parseLong(endDate) * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getShowTime() {
        return showTime;
    }

    /**
     * Zero means unset and becomes 3, the cap that AdBulletView compares its daily show count
     * against.
     */
    public int getShowCounts() {
        return showCounts == 0 ? 3 : showCounts;
    }

}

/*
 * One image queued for upload. The constructor sets only path, so index stays 0 and the fastjson
 * param stays null.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.JSONObject;

public class UploadImageEntity {
    public int index;
    public JSONObject param;
    public String path;

    public UploadImageEntity(String path) {
        this.path = path;
    }
}

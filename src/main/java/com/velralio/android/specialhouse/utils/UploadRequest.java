package com.velralio.android.specialhouse.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * One file to upload: where to, which file, the form fields sent with it, and who hears the
 * result.
 */
public class UploadRequest {

    String serverUrl;
    String filePath;
    int sequence;
    JSONObject param;
    UploadInterface uploadInterface;

    public UploadRequest setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public UploadRequest setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadRequest setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public UploadRequest setParam(JSONObject param) {
        this.param = param;
        return this;
    }

    public UploadRequest setUploadInterface(UploadInterface uploadInterface) {
        this.uploadInterface = uploadInterface;
        return this;
    }
}

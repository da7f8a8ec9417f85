package com.velralio.android.specialhouse.utils;

/**
 * Result of one upload: the request's sequence and the server's reply, or null when the upload
 * failed.
 */
public interface UploadInterface {

    void onUploadCallBack(int sequence, String response);
}

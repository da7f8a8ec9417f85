package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

/**
 * Uploads one picture (avatar, identity papers) in the background and hands the server's reply,
 * or null on failure, to the UploadInterface on the main thread.
 */
public class UploadHeadImageTask extends AsyncTask<Void, Void, String> {

    private final String mUrl;
    private final File mFile;
    private final JSONObject mParam;
    private final UploadInterface mUploadInterface;

    public UploadHeadImageTask(Context context, String url, File file, JSONObject param, UploadInterface uploadInterface) {
        mUrl = url;
        mFile = file;
        mParam = param;
        mUploadInterface = uploadInterface;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            return UploadUtil.getInstance().uploadFileNew(mFile.getAbsolutePath(), mUrl, mParam);
        } catch (Exception e) {
            MsLog.e("UploadHeadImageTask", "upload failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (mUploadInterface != null) {
            mUploadInterface.onUploadCallBack(0, response);
        }
    }
}

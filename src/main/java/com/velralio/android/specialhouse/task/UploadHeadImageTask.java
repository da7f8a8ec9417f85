/*
 * Uploads the file at a local path to a URL, with extra JSON parameters, off the main thread and
 * hands the server's reply to a Handler. doInBackground does the upload through UploadUtil and
 * turns any exception into null. onPostExecute, back on the main thread, swaps null for an empty
 * string and sends the result as msg.obj.
 */
package com.velralio.android.specialhouse.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.UploadUtil;

/**
 * Uploads one picture in the background; the server's reply text arrives as msg.obj of a message
 * to the handler ("" when the upload failed).
 */
public class UploadHeadImageTask extends AsyncTask<Void, Void, String> {

    private final String mUrl;
    private final String mPath;
    private final JSONObject mParam;
    private final Handler mHandler;

    public UploadHeadImageTask(Context context, String url, String path, JSONObject param, Handler handler) {
        mUrl = url;
        mPath = path;
        mParam = param;
        mHandler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            return UploadUtil.getInstance().uploadFileNew(mPath, mUrl, mParam);
        } catch (Exception e) {
            // The failure is only logged; the caller learns of it through the empty reply text.
            MsLog.e("UploadHeadImageTask", "upload failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        Message msg = Message.obtain();
        msg.obj = response == null ? "" : response;
        mHandler.sendMessage(msg);
    }
}

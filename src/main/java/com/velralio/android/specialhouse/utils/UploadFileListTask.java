package com.velralio.android.specialhouse.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

/**
 * Worker thread that uploads queued requests one after another. Each result goes to the request's
 * UploadInterface on the main thread; quit() drops what is still queued and ends the thread.
 */
public class UploadFileListTask extends Thread {

    private final LinkedList<UploadRequest> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mQuit;
    private volatile boolean mUploading;

    public void appendRequest(UploadRequest request) {
        synchronized (mQueue) {
            mQueue.add(request);
            mQueue.notifyAll();
        }
    }

    public void appendRequest(List<UploadRequest> requests) {
        synchronized (mQueue) {
            mQueue.addAll(requests);
            mQueue.notifyAll();
        }
    }

    /**
     * True while a request is queued or being sent.
     */
    public boolean hasRequest() {
        synchronized (mQueue) {
            return mUploading || !mQueue.isEmpty();
        }
    }

    public void quit() {
        mQuit = true;
        synchronized (mQueue) {
            mQueue.clear();
            mQueue.notifyAll();
        }
        interrupt();
    }

    @Override
    public void run() {
        while (!mQuit) {
            final UploadRequest request;
            synchronized (mQueue) {
                while (mQueue.isEmpty() && !mQuit) {
                    try {
                        mQueue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (mQuit) {
                    return;
                }
                request = mQueue.removeFirst();
                mUploading = true;
            }
            String response;
            try {
                response = UploadUtil.getInstance().uploadFileNew(request.filePath, request.serverUrl, request.param);
            } catch (Exception e) {
                MsLog.e("UploadFileListTask", "upload failed: " + e);
                response = null;
            }
            final String result = response;
            synchronized (mQueue) {
                mUploading = false;
            }
            if (!mQuit && request.uploadInterface != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.uploadInterface.onUploadCallBack(request.sequence, result);
                    }
                });
            }
        }
    }
}

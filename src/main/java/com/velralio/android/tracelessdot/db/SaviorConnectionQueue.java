/*
 * Stores each flushed batch as a row and uploads stored batches one at a time. Database work runs
 * on a private single-thread executor, while the decision to start an upload runs on the main
 * thread. So recordEvents and checkSend move to the executor and then post send to the UI thread.
 * The volatile mIsSending flag is set on the main thread and cleared from the executor or the
 * upload callback, so at most one request is in flight. A row is deleted only after the upload
 * reports an id other than -1.
 */
package com.velralio.android.tracelessdot.db;

import android.os.Looper;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorConnection;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.android.tracelessdot.support.SaviorConfig;
import com.velralio.android.tracelessdot.utils.UiThreadUtil;
import com.velralio.android.tracelessdot.utils.UpLoaderService;
import com.velralio.base.service.JsonService;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传埋点数据的队列容器
 */
public class SaviorConnectionQueue {

    private SaviorConnectionAccessDao mSaviorConnectionAccessDao;
    /**
     * Upload-in-progress flag: true from the moment send starts a request until its callback or a
     * failure clears it.
     */
    private volatile boolean mIsSending = false;
    private ExecutorService mExeService;

    public SaviorConnectionQueue(SaviorConnectionAccessDao saviorConnectionAccessDao) {
        mExeService = Executors.newSingleThreadExecutor();
        mSaviorConnectionAccessDao = saviorConnectionAccessDao;
    }

    private void doSyncWork(Runnable runnable) {
        mExeService.submit(runnable);
    }

    /**
     * The insert and the upload attempt share one executor task, so the new row exists before send
     * looks for rows.
     */
    public void recordEvents(final String events) {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                mSaviorConnectionAccessDao.insertConnection(events);
                sendOnMainThread();
            }
        });
    }

    /**
     * 存在待上传的埋点数据时发送
     */
    public void checkSend() {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                long count = mSaviorConnectionAccessDao.getCount();
                // The count is -1 when counting fails, which skips sending.
                if (count > 0) {
                    sendOnMainThread();
                }
            }
        });
    }

    public void sendOnMainThread() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });

    }

    /**
     * 上传一条本地暂存的埋点数据，同一时间只允许一个请求
     */
    private void send() {
        if (!SaviorConfig.allowUpload()) {
            return;
        }

        // Checking and setting the flag only on the main thread keeps two callers from both seeing
        // it false. Calls from other threads return here, which is why sendOnMainThread exists.
        if (mIsSending || Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        // Released from the upload callback below, or when preparing the request fails.
        mIsSending = true;//加锁

        // Picks the first stored row. A null row makes getEvents throw, and the catch below then
        // releases the flag.
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                try {
                    final SaviorConnection saviorConnection = mSaviorConnectionAccessDao.queryConnection();

                    LogsReq request = new LogsReq();
                    List<UploadData> list = JsonService.parseArray(saviorConnection.getEvents(), UploadData.class);
                    request.setLogs(list);
                    request.setId(saviorConnection.getId());
                    request.setUpdataGzip(true);

                    UpLoaderService.requestHttp(request, IMvtHusky.uploadMvtLog,
                            StringResponse.class, new UpLoaderService.onTaskPostListener() {
                                @Override
                                public void onTaskPost(final long id) {
                                    // Any id other than -1 counts as success. The row is deleted
                                    // on the executor before the flag clears, so the next send
                                    // cannot pick the same row again. With -1, the row stays for a
                                    // later attempt, and nothing here starts the next upload.
                                    if (id != -1) {
                                        doSyncWork(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSaviorConnectionAccessDao.deleteConnectionById(id);
                                                mIsSending = false;//解锁
                                            }
                                        });
                                    } else {
                                        mIsSending = false;//解锁
                                    }
                                }
                            });
                } catch (Exception e) {
                    mIsSending = false;//解锁
                    LogWriter.logException("connectionqueue",0,e);
                }
            }
        });

    }

    private void writeCountlyDataToLocaltxt(String dataLog) {
        try {
            FileWriter fw = new FileWriter("/sdcard/app_savior_log.txt", true);
            fw.write(dataLog + "\n");
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

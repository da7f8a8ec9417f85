/*
 * Stores single events and turns them into upload batches on a private single-thread executor, so
 * inserting, counting, reading and clearing never interleave. After each insert, it either asks
 * the manager to check for stored batches or flushes every stored event into one JSON batch for
 * the connection queue.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.base.service.JsonService;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发送埋点数据的队列容器
 */
public class SaviorEventsQueue {

    private ExecutorService mExeService;
    private SaviorEventsAccessDao mSaviorEventsAccessDao;
    private SaviorEventManager mSaviorEventManager;

    public SaviorEventsQueue(SaviorEventManager saviorEventManager,
                             SaviorEventsAccessDao saviorEventsAccessDao) {
        mSaviorEventManager = saviorEventManager;
        mExeService = Executors.newSingleThreadExecutor();
        mSaviorEventsAccessDao = saviorEventsAccessDao;
    }

    private void doSyncWork(Runnable runnable) {
        mExeService.submit(runnable);
    }

    public void recordEvent(final UploadData uploadData, final boolean send) {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                try {
                    String eventJsonStr = JSON.toJSONString(uploadData);
                    mSaviorEventsAccessDao.insertEvent(eventJsonStr);
                    // Flushes when the count reaches SAVIOR_EVENT_SEND_SIZE or the caller asked
                    // for instant sending. With the default of 20, the 19th stored event only
                    // triggers checkSend, and the 20th flushes all 20.
                    if (getEventCount() < SaviorConstants.SAVIOR_EVENT_SEND_SIZE && !send) {
                        mSaviorEventManager.checkSend();
                    } else {
                        flashEvents();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private long getEventCount() {
        return mSaviorEventsAccessDao.eventCount();
    }

    private String getEvents() {
        String jsonString = null;
        List<UploadData> list = mSaviorEventsAccessDao.queryEvents();
        if (list != null && list.size() != 0) {
            // The table is cleared before the batch is handed on, so the same events are not
            // batched twice.
            mSaviorEventsAccessDao.deleteEvent();
            jsonString = JsonService.toJsonString(list);
        }
        return jsonString;
    }

    public void flashEvents() {
        String jsonString = getEvents();
        // Nothing is recorded when the table was empty.
        if (!TextUtils.isEmpty(jsonString)) {
            mSaviorEventManager.recordEvents(jsonString);
        }
    }

    public void send() {
        // Runs on the executor so that this flush is ordered after any queued inserts.
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                flashEvents();
            }
        });
    }
}

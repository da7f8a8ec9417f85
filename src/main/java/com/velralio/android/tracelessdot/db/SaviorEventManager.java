/*
 * Singleton entry for recorded events, joining two stages. An events queue stores single events
 * and groups them into batches, and a connection queue stores and uploads those batches. The
 * events queue calls back into recordEvents and checkSend, so each stage boundary rechecks
 * SaviorConfig.allowUpload. Construction immediately flushes any events already stored.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;

import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.support.SaviorConfig;
import com.velralio.base.service.JsonService;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.netmid.NetConfig;

/**
 * 埋点事件入口管理类
 */
public class SaviorEventManager {

    private static final String TAG = "SaviorEventManager";

    private static volatile SaviorEventManager sEventManager;

    private SaviorEventsQueue mSaviorEventsQueue;
    private SaviorConnectionQueue mSaviorConnectionQueue;

    /**
     * The context is used only on the first call; later calls return the existing manager whatever
     * context they pass.
     */
    public static SaviorEventManager getInstance(Context context) {
        if (sEventManager == null) {
            synchronized (TAG) {
                if (sEventManager == null) {
                    sEventManager = new SaviorEventManager(context);
                }
            }
        }
        return sEventManager;
    }

    private SaviorEventManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        SaviorDaoHelper saviorDaoHelper = SaviorDaoHelper.getInstance(context);
        SaviorEventsAccessDao saviorEventsAccessDao = new SaviorEventsAccessDao(saviorDaoHelper.getSaviorEventsDao());
        mSaviorEventsQueue = new SaviorEventsQueue(this, saviorEventsAccessDao);

        SaviorConnectionAccessDao saviorConnectionAccessDao =
                new SaviorConnectionAccessDao(saviorDaoHelper.getSaviorConnectionDao());
        mSaviorConnectionQueue = new SaviorConnectionQueue(saviorConnectionAccessDao);

        // Runs after both queues exist, because the flush hands its batch to the connection queue.
        send();
    }

    /**
     * client record one event of app
     * @param event event
     */
    public void recordEvent(UploadData event, boolean instant) {
        LogUtil.i(TAG, "recordEvent == " + JsonService.toJsonString(event));
        if (!SaviorConfig.allowUpload()) {
            return;
        }
        // The trace id is the current time in milliseconds written as decimal text. It is stamped
        // on the event's NodeSavior and set on NetConfig only when the event has one.
        String saviorTraceid = "" + System.currentTimeMillis();
        NodeSavior nodeSavior = event.getSaviorExtension();
        if (nodeSavior != null) {
            nodeSavior.setSaviortraceid(saviorTraceid);
            NetConfig.setTraceId(saviorTraceid);
        }
        mSaviorEventsQueue.recordEvent(event, instant);
    }

    /**
     * record all events to local db
     * @param jsonEvents events
     */
    protected void recordEvents(String jsonEvents) {
        if (!SaviorConfig.allowUpload()) {
            return;
        }
        mSaviorConnectionQueue.recordEvents(jsonEvents);
    }

    /**
     * send local events
     */
    public void checkSend(){
        if (!SaviorConfig.allowUpload()) {
            return;
        }
        mSaviorConnectionQueue.checkSend();
    }

    public void send() {
        mSaviorEventsQueue.send();
    }

}

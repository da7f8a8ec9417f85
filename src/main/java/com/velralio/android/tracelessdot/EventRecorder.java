/*
 * Entry point for show, click, close and token tracking events. Each method converts its input
 * into upload data through UploadDataFactory and hands it to the SaviorEventManager singleton,
 * which queues it for batched upload. Every path first checks that Savior.init has stored a
 * context, because the manager singleton is built from that context. Without one, the call is
 * logged as an exception with the event serialized to JSON and then dropped.
 */
package com.velralio.android.tracelessdot;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.utils.UploadDataFactory;
import com.velralio.base.service.JsonService;

/**
 * 埋点相关行为的记录操作入口
 */
public class EventRecorder {

    private static final String TAG = "EventRecorder";

    /**
     * 记录展现
     *
     * @param eventData 曝光事件对象
     */
    public static void recordShow(EventData eventData) {
        // Defaults to non-instant, so the event waits in the local store until the batch threshold
        // is reached instead of forcing a flush.
        recordShow(eventData, false);
    }

    /**
     * 记录展现
     *
     * @param eventData 曝光事件对象
     * @param isInstant 是否即刻发送
     */
    public static void recordShow(EventData eventData, boolean isInstant) {
        // Checked before getInstance, because the first getInstance call builds the manager and
        // its databases from this context.
        if (Savior.getContext() == null) {
            LogWriter.logException(TAG, 0, new Exception("recordShow 异常， 请先初始化 savior : " + JsonService.toJsonString(eventData)));
            return;
        }

        // With isInstant true, the events queue flushes everything stored into an upload batch
        // right after inserting this one.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createShowData(eventData),
                isInstant);
    }

    /**
     * 记录点击
     *
     * @param eventData 曝光事件对象
     */
    public static void recordClick(EventData eventData) {
        recordClick(eventData, false);
    }

    /**
     * 记录点击
     *
     * @param eventData 曝光事件对象
     * @param isInstant 是否即刻发送
     */
    public static void recordClick(EventData eventData, boolean isInstant) {
        if (Savior.getContext() == null) {
            LogWriter.logException(TAG, 0, new Exception("recordClick 异常， 请先初始化 savior : " + JsonService.toJsonString(eventData)));
            return;
        }
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createClickData(eventData),
                isInstant);
    }

    /**
     * 离开数据上传
     *
     * @param eventData 曝光事件对象
     */
    public static void recordClose(EventData eventData) {
        recordClose(eventData, false);
    }

    /**
     * 离开数据上传
     *
     * @param eventData 曝光事件对象
     * @param isInstant 是否即刻发送
     */
    public static void recordClose(EventData eventData, boolean isInstant) {
        if (Savior.getContext() == null) {
            LogWriter.logException(TAG, 0, new Exception("recordClose 异常， 请先初始化 savior : " + JsonService.toJsonString(eventData)));
            return;
        }

        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createCloseData(eventData),
                isInstant);
    }

    /**
     * token数据上传
     */
    public static void recordToken(SaviorTokenType tokenType, String token) {
        if (Savior.getContext() == null) {
            LogWriter.logException(TAG, 0, new Exception("recordClose 异常， 请先初始化 savior : tokenType = " + tokenType.getValue()));
            return;
        }
        // Token events are recorded non-instant.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createTokenData(tokenType, token),
                false);
    }

}

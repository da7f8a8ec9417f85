/*
 * Manual-tracking counterpart of EventRecorder for page-level events described by a NodeSavior.
 * Clicks, page entries and page leaves are converted by UploadDataFactory into click, show and
 * close upload data. They are handed to the SaviorEventManager singleton as non-instant records,
 * so they are batched with the rest.
 */
package com.velralio.android.tracelessdot;

import android.view.View;

import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.utils.UploadDataFactory;

/**
 * 手工埋点模式的记录器
 */
public class SaviorRecorder {

    private static final String TAG = "SaviorRecorder";

    /**
     * 页面初始化时， 调用的方法
     */
    public static void recordLoad(String indentifier, Object page) {

    }

    /**
     * 页面初始化时， 调用的方法
     */
    public static void recordLoad(String indentifier) {
    }

    /**
     * 手动记录页面加载开始行为
     */
    public static void recordManualLoad() {
    }

    /**
     * app开始加载
     */
    public static void recordStartUp() {

    }

    /**
     * 应用后台动作
     */
    public static void recordBackground() {

    }

    /**
     * 应用前台动作
     */
    public static void recordForeground() {

    }

    /**
     * app结束记录
     */
    public static void recordClose() {

    }


    /**
     * app来源事件
     */
    public static void recordOF() {

    }


    /**
     * 本次访问ID
     */
    public static void recordIF() {

    }

    /**
     * 本次访问ID
     */
    public static void recordIF(String url) {

    }


    /**
     * AB试验记录
     */
    public static void recordSaviorMvt(String expId, String varid, String mvtvalue) {

    }

    /**
     * 页面被点击
     */
    public static void recordClick(NodeSavior nodeSavior, EventData eventData) {
        // Unlike EventRecorder, there is no context check here. Savior.init must have run first,
        // because getInstance builds the manager from Savior.getContext() on its first call.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createClickData(nodeSavior, eventData),
                false);
    }

    /**
     * 页面进入
     */
    public static void recordEnter(NodeSavior nodeSavior) {
        // A page entry is recorded as show data.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createShowData(nodeSavior),
                false);
    }

    /**
     * 页面离开
     */
    public static void recordLeave(NodeSavior nodeSavior) {
        // A page leave is recorded as close data, the same kind that EventRecorder.recordClose
        // produces.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.createCloseData(nodeSavior),
                false);
    }


    /**
     * 记录view点击行为
     */
    public static void recordManualClick(String indentifier) {

    }

    /**
     * view的手动点击记录， 生成eventData
     */
    public static void recordManualClick(String biz, View view) {

    }

}

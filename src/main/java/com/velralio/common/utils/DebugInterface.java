/*
 * Contract for a debug tool. It covers server URL and device ID access, log output to SD or
 * server, and an H5 opener. It also has six pairs of switches, each with a status getter. The
 * generic methods let each caller pick the type at the call site.
 */
package com.velralio.common.utils;

public interface DebugInterface {
    String getServerUrl();
    void setServerUrl(String url);
    String getDeviceID();
    void LogWriteSD();
    void LogWriteServer();
    int getLogStatus();
    Object getResult();
    void gotoH5(String url);

    /**
     * 打开航班debug模式
     */
    void trainForward();
    boolean getTrainStatus();
    void trainONline();

    /**
     * 打开调试RN的开关
     */
    void openRN();
    void closeRN();
    boolean getRNstatus();

    /**
     * 使用老版飞机票
     */
    void oldHotel();
    /**
     * 使用新版飞机票
     */
    void newHotel();
    int getHotelStatus();
    /**
     * 打开use savior开关
     */
    void openSavior();
    void closeSavior();
    boolean getSaviorStatus();
    /**
     * 使用离线RN来加载
     */
    void closeRNload();
    void openRNload();
    boolean getRNLoadStatus();
    /**
     * 老乐乎
     */
    void openLauLtu();
    void closeLauLtu();
    boolean getLauLtuStatus();
    <T> void setLauLtu(T drawable);
    <T> T getMvtLogList();
}

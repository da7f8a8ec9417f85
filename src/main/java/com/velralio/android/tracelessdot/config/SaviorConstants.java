package com.velralio.android.tracelessdot.config;

/**
 * 本地常量对象
 */
public class SaviorConstants {

    /**
     * 同城APP独有的数字标示
     */
    public static final int COMPANY_TONGCHENG = 1;
    /**
     * 艺龙APP独有的数字标示
     */
    public static final int COMPANY_ELONG = 2;

    /**
     * 登陆判断
     */
    public static final int ISLOGIN_YES = 1;
    public static final int ISLOGIN_NO = 2;

    /**
     * 同城APP的appkey标识
     */
    public static final int APPKEY_TONGCHENG = 3;
    /**
     * 民宿APP的appkey标识
     */
    public static final int APPKEY_MINSU = 99;
    /**
     * 艺龙专业版的appkey标识
     */
    public static final int APPKEY_ELONG_PRO = 5;
    /**
     * 艺龙旅行的appkey标识
     */
    public static final int APPKEY_ELONG_TRAVEL = 1;
    /**
     * 艺龙轻旅行的appkey标识
     */
    public static final int APPKEY_ELONG_LITE_TRAVEL = 4;
    /**
     * 轻酒店
     */
    public static final int APPKEY_ELONG_HOTEL = 2;

    /**
     * 埋点上传地址; the system property "savior.upload.url" (with the trailing slash) points it at
     * another server.
     */
    public static String SAVIOR_UPLOAD_URL = System.getProperty("savior.upload.url", "http://log-upload.example/newLog/");

    /**
     * Buffered event count that triggers a flush in SaviorEventsQueue. With 20, events 1 to 19
     * only stay buffered, and storing the 20th moves all of them into one upload row.
     */
    public static int SAVIOR_EVENT_SEND_SIZE = 20;
}

/*
 * Shared WeChat settings for sharing: the app and mini program ids, a thumbnail size, and the
 * lowest API version at which sharing to the timeline is supported.
 */
package com.velralio.sharelibrary;

public class ElongShareConstants {

    //微信相关
    //app的appid,具体在微信开放平台那里填写
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";      //应用的appID
    public static final int THUMB_SIZE = 150;
    //微信小程序id,具体在微信开放平台那里填写
    public static final String WX_MINI_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";//小程序的appid
    //微信小程序拉起固定原始id,具体在微信开放平台那里填写
    public static final String WX_MINI_NAME = "YOUR_WECHAT_MINI_PROGRAM_ORIGINAL_ID";//小程序的原始id
    //微信分享到朋友圈，所支持的最低api版本
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}

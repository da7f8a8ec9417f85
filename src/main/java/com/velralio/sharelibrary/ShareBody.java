package com.velralio.sharelibrary;

/**
 * 分享实体
 */

public class ShareBody {
    /**
     * Plain holder filled per platform through ShareContentListener. Any field left unset stays
     * null.
     */
    public String title; //分享标题

    public String text; //文本

    //分享的各种link

    public String wx_path; //微信小程序所需要的参数

    public String wx_userName; //微信小程序的原始id

    public String imageUrl; //网络图片链接

    public String jumpUrl; //朋友圈/好友、qq分享所需的跳转地址

    //以下暂时不用
    public String wx_videoUrl;
    public String wx_musicUrl;
}

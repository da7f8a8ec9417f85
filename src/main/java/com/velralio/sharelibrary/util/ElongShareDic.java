package com.velralio.sharelibrary.util;

/**
 * What a page asks to share, per channel (JSON keys as the fields). Texts default to "" so an
 * absent key reads as empty.
 */
public class ElongShareDic {

    public String wxShareTitle = "";  // 朋友圈标题
    public String wxShareMessage = "";
    public String wxFriendTitle = "";  // 微信好友标题
    public String wxFriendMessage = "";
    public String qqShareTitle = "";
    public String qqShareMessage = "";
    public String shareMessage = "";  // 短信、复制的文案
    public String desc = "";
    public String shareLink = "";
    public String shortLink = "";
    public String shareThumbImageUrl = "";
    public String miniProgramPath = "";
    public String needCallback = "";  // 非空时分享结果回调给页面
}

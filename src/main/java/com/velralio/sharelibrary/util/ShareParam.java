package com.velralio.sharelibrary.util;

/**
 * A page's shareAll request: platformType "0" WeChat chat, "1" WeChat only, "2" all channels,
 * "3" moments only; the texts in shareDic.
 */
public class ShareParam {

    public String platformType;

    public ElongShareDic shareDic;

    public String mvtPageName;
}

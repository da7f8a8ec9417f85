/*
 * Callback that supplies the ShareBody to send, keyed by one of the six platform codes, 0 to 5,
 * declared here.
 */
package com.velralio.sharelibrary;

/**
 * 点击分享按钮-获取分享的实体类
 */

public interface ShareContentListener {
    //根据 shareType( int值,代表不同的分享平台)，来获取分享内容
    int SHARE_TYPE_WEIXIN_FRIDEND = 0;
    int SHARE_TYPE_WEIXIN_FRIDENDCIRCLE = 1;
    int SHARE_TYPE_SMS = 2;
    int SHARE_TYPE_QQ = 3;
    int SHARE_TYPE_COPY = 4;
    int SHARE_TYPE_QZONE = 5;

    ShareBody getShareContent(int shareType);
}

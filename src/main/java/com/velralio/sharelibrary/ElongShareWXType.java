package com.velralio.sharelibrary;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Where a WeChat share goes: a chat, the moments or the favourites; the value is the WeChat scene.
 */
public enum ElongShareWXType {

    SHARE_2_SESSION(SendMessageToWX.Req.WXSceneSession),
    SHARE_2_CIRCLE_OF_FRIENDS(SendMessageToWX.Req.WXSceneTimeline),
    SHARE_2_FAVORITE(SendMessageToWX.Req.WXSceneFavorite);

    private final int value;

    ElongShareWXType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Fastjson bean pairing the latest push message with an unread flag and count. The flag is boxed
 * and may be null, and the count defaults to 0.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TypePushMessage {
    @JSONField(name = "isUnread")
    public Boolean isUnread;
    @JSONField(name = "unreadCount")
    public int unreadCount;
    @JSONField(name = "pushMessageVo")
    public PushMessageVo pushMessageVo;
}

/*
 * Reply carrying a user id, push messages grouped under integer keys, and chat messages, each
 * field filled from its named JSON key.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Map;

public class GetMessageListResp extends BaseResp {
	/**
	 * A boxed Long, so it stays null when the reply has no userId.
	 */
	@JSONField(name = "userId")
	public Long userId;
	@JSONField(name = "messageListMap")
	public Map<Integer, TypePushMessage> messageListMap;
	@JSONField(name = "chatMessageList")
	public ChatMessageList chatMessageList;
}

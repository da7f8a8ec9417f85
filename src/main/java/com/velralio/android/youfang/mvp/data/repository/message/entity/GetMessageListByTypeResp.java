/*
 * Reply holding a total and a list of push messages, each field filled from its named JSON key.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetMessageListByTypeResp extends BaseResp {
	/**
	 * Stays 0 when the reply has no Total key.
	 */
	@JSONField(name = "Total")
	public long Total;
	
	@JSONField(name = "messageVos")
	public List<PushMessageVo> messageVos;
}

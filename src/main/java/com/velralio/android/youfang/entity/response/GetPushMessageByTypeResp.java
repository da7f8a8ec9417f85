package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.entity.PushMessageVo;

import java.util.List;

/**
 * Total is a primitive long, so a missing key reads as 0.
 */
public class GetPushMessageByTypeResp {
	@JSONField(name = "Total")
	public long Total;
	
	@JSONField(name = "messageVos")
	public List<PushMessageVo> messageVos;
}

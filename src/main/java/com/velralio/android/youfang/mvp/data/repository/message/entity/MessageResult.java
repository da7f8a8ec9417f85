/*
 * Holds one message tied to a house, with id, picture URL and name for both its Senter and Collect
 * sides, plus send time, content and state.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageResult {

	@JSONField(name = "Id")
	public long Id;

	@JSONField(name = "HouseId")
	public long HouseId;

	@JSONField(name = "SenterId")
	public long SenterId;

	@JSONField(name = "SenterUrl")
	public String SenterUrl;

	@JSONField(name = "SenterName")
	public String SenterName;

	@JSONField(name = "SendTime")
	public String SendTime;

	@JSONField(name = "CollectId")
	public long CollectId;

	@JSONField(name = "CollectUrl")
	public String CollectUrl;

	@JSONField(name = "CollectName")
	public String CollectName;

	@JSONField(name = "Content")
	public String Content;

	/**
	 * State is a boxed Integer and may be null, while unreadCount is a primitive int that reads 0
	 * when absent.
	 */
	@JSONField(name = "State")
	public Integer State;

	@JSONField(name = "unreadCount")
	public int unreadCount;
}

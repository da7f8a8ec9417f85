/*
 * Holds event fields as JSON key-value pairs, which toJSONString turns into the stored text.
 */
package com.velralio.countly.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 统计事件，以key-value形式保存事件属性，存库与上传时转为JSON
 */
public class Event extends JSONObject {

	private static final long serialVersionUID = 1L;

	public Event() {
		super();
	}
}

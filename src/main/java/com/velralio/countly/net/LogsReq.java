/*
 * Request body for one upload batch. fastjson writes its public fields, so logId and logs become
 * JSON keys.
 */
package com.velralio.countly.net;

import com.velralio.countly.bean.Event;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 一批待上传的事件；logId为其在连接表中的行号
 */
public class LogsReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String logId;
	public List<Event> logs;

	public LogsReq() {
	}

	public LogsReq(List<Event> logs) {
		this.logs = logs;
	}
}

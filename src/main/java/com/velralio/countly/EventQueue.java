/*
 * Stores events as JSON rows through the helper, then drains all of them at once into one upload
 * body. recordEvent tags each event with its type under "et".
 */
package com.velralio.countly;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.LogsReq;
import com.velralio.countly.util.GreenDaoHelper;

import java.util.ArrayList;

/**
 * 待上传的事件存于events表；flushEvents把全部事件打成一批LogsReq并清空该表
 */
public class EventQueue {

	private GreenDaoHelper helper;

	public EventQueue(GreenDaoHelper helper) {
		this.helper = helper;
	}

	public long size() {
		return helper.eventCount();
	}

	public synchronized void recordEvent(String et, Event event) {
		event.put("et", et);
		helper.insertEvent(event.toJSONString());
	}

	/**
	 * Both methods hold this queue's lock, so an event recorded through it cannot land between the
	 * query and the delete.
	 */
	public synchronized String flushEvents() {
		ArrayList<Event> events = helper.queryEvents();
		helper.deleteEvent();
		LogsReq logsReq = new LogsReq(events);
		return JSONObject.toJSON(logsReq).toString();
	}
}

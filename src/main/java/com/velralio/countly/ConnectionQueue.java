/*
 * Keeps serialised log batches in local storage through GreenDaoHelper and uploads them one stored
 * record at a time. Session markers and flushed event strings are first written as records, and
 * every entry point then calls send(). send() reads a stored record and uploads it; after a
 * successful upload it deletes that record and calls itself again to drain the rest. The isSending
 * flag, shared between send() and its upload callback, stops a second upload from starting while
 * one is outstanding.
 */
package com.velralio.countly;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.IMvtHusky;
import com.velralio.countly.net.LogsReq;
import com.velralio.countly.net.MvtConfigReq;
import com.velralio.countly.util.GreenDaoHelper;
import com.velralio.countly.util.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectionQueue {

	private GreenDaoHelper helper;
	/**
	 * Set while an upload is in flight; send() does nothing while it is true, and the upload
	 * callback clears it.
	 */
	public boolean isSending;

	public ConnectionQueue(GreenDaoHelper helper) {
		this.helper = helper;
	}

	public void beginSession() {
		try {
			MvtConfigReq mvtConfigReq = new MvtConfigReq();
			mvtConfigReq.setTag("begin");
			if (MVTUtils.getConfig().isDebug())
				Log.d("BEGINSESSION",
						"SEND: " + mvtConfigReq.build());
			// The config request carries no listener, so its reply is not handled here; send()
			// then uploads any records still stored from earlier.
			UpLoaderService.requestHttp(mvtConfigReq, IMvtHusky.getMvtConfig,
					StringResponse.class,null);
			
			send();
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}
	}

	public void updateSession() {
		Event event = new Event();
		event.put("et", "update");
		final List<Event> events = new ArrayList<Event>();
		events.add(event);
		LogsReq logsReq = new LogsReq(events);
		// The single marker event is wrapped in a LogsReq and stored as JSON, the same shape that
		// send() later parses back.
		helper.insertConnection(JSONObject.toJSON(logsReq).toString());
		send();
	}

	public void endSession() {
		Event event = new Event();
		event.put("et", "end");
		final List<Event> events = new ArrayList<Event>();
		events.add(event);
		LogsReq logsReq = new LogsReq(events);
		helper.insertConnection(JSONObject.toJSON(logsReq).toString());
		send();
	}

	public void recordEvents(final String events) {
		helper.insertConnection(events);
		send();
	}

	public ArrayList<Event> SelectLog() {
		ArrayList<Event> EventList = new ArrayList<Event>();
		try {
			// If the query throws, the empty list created above is returned instead.
			EventList = helper.queryEventsTwenty();
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}
		return EventList;
	}

	public void send() {
		try {        		
			if (!isSending) {
				isSending = true;
				// Index 0 is the record id, used for deletion and for logId; index 1 is the
				// record's JSON body.
				final String[] connArray = helper.queryConnection();
				LogsReq logsReq = null;   
				logsReq = JSON.parseObject(connArray[1], LogsReq.class);
				if (logsReq==null) {
					isSending = false;
					return;
				}
				// An empty record is dropped without uploading
				if (logsReq.logs != null && logsReq.logs.size() ==0 && connArray[0] != null) {
					helper.deleteConnectionById(connArray[0]);
					isSending = false;
					return;
				}
				// logId travels with the request, so the callback can delete the matching record
				// by the id it receives.
				logsReq.logId = connArray[0];
					
				UpLoaderService.requestHttp(logsReq, IMvtHusky.uploadMvtLog, StringResponse.class, new UpLoaderService.onTaskPostListener() {
					@Override
					public void onTaskPost(String mlogId) {
						try {
							if (!TextUtils.isEmpty(mlogId)) {
								helper.deleteConnectionById(mlogId);
							}
						}finally{
							isSending = false; 
							// Continue with the next stored record after a successful upload
							if (!TextUtils.isEmpty(mlogId))                                     
								send(); 
						}
					}
				});
		          
				if (MVTUtils.getConfig().isDebug()) {
					writeCountlyDataToLocaltxt(logsReq.logs.toString());
				}
				
			}
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}
	}

	private void writeCountlyDataToLocaltxt(String msg) {
		try {
			FileWriter fw = new FileWriter(
					"/sdcard/elong_mvt_log.txt", true);
			fw.write(msg + "\n");
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

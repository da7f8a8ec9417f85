package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * Request body for an upload: a numeric id plus the batch of UploadData records, handed to the
 * network layer as a RequestOption.
 */
public class LogsReq extends RequestOption {
	private static final long serialVersionUID = 1L;
	
	private long id;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	private List<UploadData> logs;
	public List<UploadData> getLogs() {
		return logs;
	}
	public void setLogs(List<UploadData> logs) {
		this.logs = logs;
	}

}

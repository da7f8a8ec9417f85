/*
 * Records request and response details for debugging in a local database, keeps at most the 200
 * newest entries, and can export them to a log file on external storage. The single shared
 * instance is built lazily, and building it deletes every stored record, so each run starts empty.
 * Inserts and the trimming that follows them run on one background thread, in the order they were
 * submitted. Reads, clearing and file export run on the caller's thread. The static
 * createDebugReqInfo overloads build an entry from a request option plus either response bytes, a
 * framework error or a caller-chosen state string.
 */
package com.velralio.framework.net.debug;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络测试信息记录
 *
 */
public class DebugReqManager {

	/**
	 * Cap on stored records: after an insert pushes the count above it, the oldest surplus rows
	 * are deleted, so 201 rows lose one.
	 */
	private static final int MAX_RECORD_COUNT = 200;

	/**
	 * Volatile so the unlocked null check in getInstance sees either null or a fully built
	 * instance.
	 */
	private static volatile DebugReqManager debugReqManager;

	private DebugReqInfoDao mDebugReqInfoDao;
	private ExecutorService mExeService;

	public static DebugReqManager getInstance(Context context) {
		if (debugReqManager == null) {
			// The lock object is the TAG string constant. The second null check inside the lock
			// stops two threads that both saw null from each building an instance.
			synchronized (TAG) {
				if (debugReqManager == null) {
					debugReqManager = new DebugReqManager(context);
				}
			}
		}

		return debugReqManager;
	}

	private DebugReqManager(Context context) {
		init(context);
	}

	private void init(Context context) {
		// A single thread runs record tasks one at a time, so one insertion's count-and-trim never
		// overlaps another's.
		mExeService = Executors.newSingleThreadExecutor();
		DebugReqDaoHelper helper = DebugReqDaoHelper.getInstance(context);
		mDebugReqInfoDao = helper.getDebugReqInfoDao();
		// Wipes records left from earlier runs before anything new is queued.
		mDebugReqInfoDao.deleteAll();
	}

	public void recordReqDebugInfo(final DebugReqInfo debugReqInfo) {
		mExeService.execute(new Runnable() {

			@Override
			public void run() {
				// The debug flag is read when the task runs, not when it is queued, so entries
				// queued before debugging is switched off are dropped.
				if (NetConfig.isDebugOn()) {
					mDebugReqInfoDao.insert(debugReqInfo);
					long count = mDebugReqInfoDao.count();
					// Queries the oldest count minus 200 rows by ascending timestamp, so a count
					// of 203 fetches and deletes the 3 oldest.
					if (count > MAX_RECORD_COUNT) {
						List<DebugReqInfo> infos = mDebugReqInfoDao
								.queryBuilder()
								.orderAsc(DebugReqInfoDao.Properties.TimeStamp)
								.limit((int) (count - MAX_RECORD_COUNT))
								.list();
						if (infos != null && !infos.isEmpty()) {
							for (DebugReqInfo info : infos) {
								mDebugReqInfoDao.delete(info);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 获取所有请求记录、按照时间排好序，最新一条在第一个元素
	 */
	public List<DebugReqInfo> getReqRecords() {
		// Runs on the caller's thread, so records still waiting on the executor are not included
		// yet.
		List<DebugReqInfo> infos = mDebugReqInfoDao.queryBuilder()
				.orderDesc(DebugReqInfoDao.Properties.TimeStamp).list();
		return infos;
	}

	public void clear() {
		mDebugReqInfoDao.deleteAll();
	}

	/**
	 * Overwrites a fixed file in the external storage root, writes each record as JSON back to
	 * back with no separator, and returns the File even when writing failed.
	 */
	public File saveRecordToFile() {
		File file = new File(Environment.getExternalStorageDirectory(),
				"app_qa_network.log");
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file));
			List<DebugReqInfo> infos = getReqRecords();
			for (DebugReqInfo info : infos) {
				writer.write(JSON.toJSONString(info));
			}
			writer.flush();
		} catch (IOException e) {
			// Write errors are only printed, so the caller cannot tell a partial or empty file
			// from a complete one.
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	private static final String TAG = "NetMassageManager";

	/**
	 * Success entry: state "Ok" and the response bytes decoded with the platform default charset;
	 * data must not be null.
	 */
	public static DebugReqInfo createDebugReqInfo(
			BaseRequestOption requestOption, byte[] data) {
		DebugReqInfo info = new DebugReqInfo();
		parseUrl(info, requestOption.getUrl());
		info.setMethod(parseMethod(requestOption.getMethod()));
		// Only RequestOption instances add params, through build(); other option types leave
		// params unset.
		if (requestOption instanceof RequestOption) {
			info.setParams(((RequestOption) requestOption).build());
		}

		Map<String, String> headers = requestOption.getHttpHeader();
		// Headers are stored as JSON text only when there is at least one.
		if (headers != null && !headers.isEmpty()) {
			info.setHeaders(JSON.toJSONString(headers));
		}

		info.setState("Ok");
		info.setResponse(new String(data));

		return info;
	}

	/**
	 * Failure entry: state "Error" and an errorMsg shaped like Error={code=404,msg=...}; no
	 * response body is set.
	 */
	public static DebugReqInfo createDebugReqInfo(
			BaseRequestOption requestOption, NetFrameworkError error) {
		DebugReqInfo info = new DebugReqInfo();
		parseUrl(info, requestOption.getUrl());
		info.setMethod(parseMethod(requestOption.getMethod()));
		if (requestOption instanceof RequestOption) {
			info.setParams(((RequestOption) requestOption).build());
		}

		Map<String, String> headers = requestOption.getHttpHeader();
		if (headers != null && !headers.isEmpty()) {
			info.setHeaders(JSON.toJSONString(headers));
		}

		info.setState("Error");
		info.setErrorMsg("Error={" + "code=" + error.getErrorCode() + ","
				+ "msg=" + error.getMessage() + "}");
		return info;
	}

	/**
	 * Entry with a caller-supplied state and no response or error text.
	 */
	public static DebugReqInfo createDebugReqInfo(
			BaseRequestOption requestOption, String state) {
		DebugReqInfo info = new DebugReqInfo();
		parseUrl(info, requestOption.getUrl());
		info.setMethod(parseMethod(requestOption.getMethod()));
		if (requestOption instanceof RequestOption) {
			info.setParams(((RequestOption) requestOption).build());
		}

		Map<String, String> headers = requestOption.getHttpHeader();
		if (headers != null && !headers.isEmpty()) {
			info.setHeaders(JSON.toJSONString(headers));
		}

		info.setState(state);

		return info;
	}

	/**
	 * Maps method codes -1 to 3 to names; any other value gives METHOD_UNKNOWN.
	 */
	private static String parseMethod(int method) {
		String result;
		switch (method) {
		case -1:
			result = "DEPRECATED_GET_OR_POST";
			break;
		case 0:
			result = "GET";
			break;
		case 1:
			result = "POST";
			break;
		case 2:
			result = "PUT";
			break;
		case 3:
			result = "DELETE";
			break;
		default:
			result = "METHOD_UNKNOWN";
			break;
		}
		return result;
	}

	public static void parseUrl(DebugReqInfo reqInfo, String url) {
		try {
			URL urlInfo = new URL(url);
			reqInfo.setProtocol(urlInfo.getProtocol());
			reqInfo.setHost(urlInfo.getAuthority());
			reqInfo.setServerurl(urlInfo.getPath());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			reqInfo.setHost(url);
		}
	}
}

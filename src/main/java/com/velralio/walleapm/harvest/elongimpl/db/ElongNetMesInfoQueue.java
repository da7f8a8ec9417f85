/*
 * Collects single network-measurement records in the database on one background thread. Once
 * enough have built up, it passes them to NetMessageManager as one JSON message. recordInfo stores
 * each record and forwards a batch when the valid count reaches 30, and flushMsgInfo forwards
 * whatever valid records remain.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ElongNetMesInfoQueue {
	private ExecutorService mExeService;
	private ElongNetMesInfoAccessDao mElongNetMesInfoAccessDao;
	private NetMessageManager mMessageManager;

	public ElongNetMesInfoQueue(NetMessageManager netMsgManager, ElongNetMesInfoAccessDao elongNetMesInfoAccessDao) {
		mExeService = Executors.newSingleThreadExecutor();
		this.mMessageManager = netMsgManager;
		this.mElongNetMesInfoAccessDao = elongNetMesInfoAccessDao;
	}

	public void doSyncWork(Runnable work) {
		// Unlike ConnectionInfoQueue.doSyncWork, there is no freeze check here.
		mExeService.submit(work);
	}

	public void recordInfo(final ElongNetMesInfo info) {
		this.doSyncWork(new Runnable() {
			@Override
			public void run() {
				try {
					mElongNetMesInfoAccessDao.insertOrReplaceInfo(info);

					// With 30 or more valid records, the rows from getValidInfoAndDelete are
					// passed to recordConnectionInfo as one message; with fewer, they stay stored.
					if (getValidSize() >= 30) {
						String message = getValidInfo2Json();
						if (!TextUtils.isEmpty(message)) {
							mMessageManager.recordConnectionInfo(message);
						}
					}

				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void flushMsgInfo() {
		this.doSyncWork(new Runnable() {
			@Override
			public void run() {
				// There is no minimum here, so even one valid record is forwarded.
				if (getValidSize() > 0 ) {
					String message = getValidInfo2Json();
					if (!TextUtils.isEmpty(message)) {
						mMessageManager.recordConnectionInfo(message);
					}
				}
			}
		});

	}

	private String getValidInfo2Json() {
		List<ElongNetMesInfo> infos = this.mElongNetMesInfoAccessDao.getValidInfoAndDelete();
		if (infos == null || infos.size() == 0) {
			return null;
		}

		List<String> infoJsonStrs = new ArrayList<String>();
		for (ElongNetMesInfo info : infos) {
			// Each record becomes a JSON string first, so the result is a JSON array of strings,
			// not of objects.
			infoJsonStrs.add(JSONObject.toJSONString(info));
		}
		return JSONObject.toJSONString(infoJsonStrs);
	}

	private long getValidSize() {
		return this.mElongNetMesInfoAccessDao.getValidCount();
	}
}

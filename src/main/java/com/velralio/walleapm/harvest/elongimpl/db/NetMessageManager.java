/*
 * Entry point for collected network data. Each committed collector is turned into an
 * ElongNetMesInfo by the bean factory and handed to the info queue, while connection messages go
 * to the connection queue. Both queues use DAOs from one DaoSession, and a background task calls
 * flush, so recording and flushing can run on different threads.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.content.Context;

import com.velralio.walleapm.collector.INetCollector;
import com.velralio.walleapm.harvest.INetBeanFacotry;
import com.velralio.walleapm.harvest.INetManager;
import com.velralio.walleapm.harvest.NetBean;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.ElongNetBeanFacotry;
import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;
import com.velralio.walleapm.harvest.elongimpl.dao.DaoMaster;
import com.velralio.walleapm.harvest.elongimpl.dao.DaoSession;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Takes each committed request: its record goes to the info table, batches of records go to the
 * connection table and are uploaded. Batching and upload also run periodically.
 */
public class NetMessageManager implements INetManager {

	private INetBeanFacotry mBeanFactory;
	private ElongNetMesInfoQueue mInfoQueue;
	private ConnectionInfoQueue mConnectionInfoQueue;

	public NetMessageManager(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, ApmConfig.getDBName(), null);
		DaoSession daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
		mBeanFactory = new ElongNetBeanFacotry();
		mConnectionInfoQueue = new ConnectionInfoQueue(new ConnectionInfoAccessDao(daoSession.getConnectionInfoDao()));
		mInfoQueue = new ElongNetMesInfoQueue(this, new ElongNetMesInfoAccessDao(daoSession.getElongNetMesInfoDao()));
		// A single background thread first runs flush after ApmConfig.FLUSH_DELAY seconds and then
		// every getFlushPeriod() seconds; a flush that overruns delays the next one rather than
		// overlapping it.
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				flush();
			}
		}, ApmConfig.FLUSH_DELAY, ApmConfig.getFlushPeriod(), TimeUnit.SECONDS);
	}

	@Override
	public void commitNetData(INetCollector netData) {
		NetBean netBean = mBeanFactory.createNetBean(netData);
		// The cast requires the factory to return an ElongNetMesInfo; any other NetBean type
		// throws ClassCastException here.
		mInfoQueue.recordInfo((ElongNetMesInfo) netBean);
	}

	public void recordConnectionInfo(String message) {
		mConnectionInfoQueue.recordConnectionInfo(message);
	}

	/**
	 * Batches the valid records, then uploads what is waiting.
	 */
	public void flush() {
		mInfoQueue.flushMsgInfo();
		mConnectionInfoQueue.send();
	}
}

/*
 * Stores outgoing messages as ConnectionInfo rows through the greenDAO ConnectionInfoDao and moves
 * each row through the send flags defined in ConnectionInfoQueue. insert creates a row as unsent
 * with a creation time, onSendReady marks it sending with a send time, and onSendComplete marks it
 * sent and then deletes every sent row. getUnSendInfos picks the rows for the next upload, and a
 * sending row becomes due again once its send time is 130000 ms old. checkCountAndClear caps the
 * table size by deleting the oldest rows.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.dao.ConnectionInfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ConnectionInfoAccessDao {
	private ConnectionInfoDao mConnectionInfoDao;

	public ConnectionInfoAccessDao(ConnectionInfoDao mConnectionInfoDao) {
		this.mConnectionInfoDao = mConnectionInfoDao;
	}

	public void insert(String message) {
		ConnectionInfo connectionInfo = new ConnectionInfo();
		connectionInfo.setMessage(message);
		// TimeStamp is the creation time that checkCountAndClear orders by; SendTimeStamp stays
		// unset until onSendReady.
		connectionInfo.setSendFlag(ConnectionInfoQueue.SEND_UNSEND);
		connectionInfo.setTimeStamp(System.currentTimeMillis());
		mConnectionInfoDao.insert(connectionInfo);
	}

	/**
	 * 获取第一条数据
	 */
	public ConnectionInfo getOneInfo() {
		// No ordering is given, so which row comes back depends on the database's default order;
		// null when the table is empty.
		List<ConnectionInfo> list = mConnectionInfoDao.queryBuilder().limit(1).list();
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取所有未发送的消息信息，或发送超时的消息信息
	 */
	public List<ConnectionInfo> getUnSendInfos() {
		QueryBuilder<ConnectionInfo> qBuilder = mConnectionInfoDao.queryBuilder();
		// Example: a row sent at t=0 that never completes is returned again from t=130000 on.
		qBuilder.whereOr(
				ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_UNSEND),
				qBuilder.and(
						ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_SENDING),
						ConnectionInfoDao.Properties.SendTimeStamp.le(System.currentTimeMillis() - 130000L)));
		return qBuilder.list();
	}

	public void updateConnectInfo(ConnectionInfo connectionInfo) {
		mConnectionInfoDao.update(connectionInfo);
	}

	public void clearSendedConnectInfo() {
		// Deletes in the database without detaching the cached entities from the DAO session.
		mConnectionInfoDao.queryBuilder().where(ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_SEND)).buildDelete()
		.executeDeleteWithoutDetachingEntities();
	}

	public void deleteInfoById(long id) {
		try {
			// Exceptions are printed and swallowed, so the caller cannot tell whether the row was
			// removed.
			mConnectionInfoDao.deleteByKey(id);
		}catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * 检查消息info数量，超过限制，清除旧数据
     */
    public void checkCountAndClear() {
        long count = mConnectionInfoDao.count();
        if (count > ApmConfig.getMaxInfoCount()) {
            // Removes only the excess, oldest by creation time: with a limit of 100 and 105 rows,
            // the 5 oldest go.
            List<ConnectionInfo> list = mConnectionInfoDao.queryBuilder()
                    .orderAsc(ConnectionInfoDao.Properties.TimeStamp)
                    .limit((int) (count - ApmConfig.getMaxInfoCount()))
                    .list();

            if (list == null || list.isEmpty()) {
                return;
            }

            for (ConnectionInfo info : list) {
                mConnectionInfoDao.delete(info);
            }
        }
    }

	public void onSendReady(ConnectionInfo connectionInfo){
		connectionInfo.setSendFlag(ConnectionInfoQueue.SEND_SENDING);
		connectionInfo.setSendTimeStamp(System.currentTimeMillis());
		updateConnectInfo(connectionInfo);
	}

	public void onSendComplete(ConnectionInfo connectionInfo){
		connectionInfo.setSendFlag(ConnectionInfoQueue.SEND_SEND);
		updateConnectInfo(connectionInfo);

		// Deletes every sent row, not only this one.
		clearSendedConnectInfo();
	}

	public void clear() {
		mConnectionInfoDao.deleteAll();
	}

	public long count(){
		return mConnectionInfoDao.count();
	}

	public long unSendCount(){
		return mConnectionInfoDao.queryBuilder()
				.where(ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_UNSEND))
                .buildCount()
				.count();
	}
	
	public long sendingCount(){
		return mConnectionInfoDao.queryBuilder()
				.where(ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_SENDING))
                .buildCount()
				.count();
	}

}

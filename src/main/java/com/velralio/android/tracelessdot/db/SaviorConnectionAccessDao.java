/*
 * Wraps the DAO for the table of upload batches, where each row holds one JSON array of events.
 * Every operation catches and logs its own exceptions, so callers on the connection queue's
 * executor do not receive them.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorConnection;
import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;

import java.util.List;

public class SaviorConnectionAccessDao {

    private static final String TAG ="SaviorConAccessDao";
    private SaviorConnectionDao mSaviorConnectionDao;

    public SaviorConnectionAccessDao(SaviorConnectionDao saviorConnectionDao){
        mSaviorConnectionDao = saviorConnectionDao;
    }

    /**
     * 添加发送的客户端本地上传日志（tbconnection）
     */
    public void insertConnection(String events) {
        // Empty or null strings are not stored, so an empty batch never becomes a row.
        if (!TextUtils.isEmpty(events)){
            SaviorConnection saviorConnection = new SaviorConnection();
            saviorConnection.setEvents(events);
            try {
                mSaviorConnectionDao.insert(saviorConnection);
            } catch (Exception e) {
                LogWriter.logException(TAG,0,e);
            }
        }
    }

    /**
     * 获取要发送的客户端本地日志（tbconnection）
     */
    public SaviorConnection queryConnection() {
        List<SaviorConnection> list = null;
        try {
            // Returns the first row the query yields and null otherwise. An empty result makes
            // get(0) throw, which is caught and logged, as is any query failure.
            list = mSaviorConnectionDao.queryBuilder().limit(1).list();
            if(list!=null){
                return list.get(0);
            }
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
        return null;
    }


    /**
     * 删除已发送的客户端本地日志（tbconnection）
     */
    public void deleteConnectionById(long conid) {

        try {
            mSaviorConnectionDao.deleteByKey(conid);
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
    }

    /**
     * 删除多条已发送的客户端本地日志（tbconnection）
     */
    public void deleteConnections(List<SaviorConnection> saviorConnections){
        try {
            // Deletes the given rows in one transaction.
            mSaviorConnectionDao.deleteInTx(saviorConnections);
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
    }

    /**
     * 获取待上传事件的总数
     */
    public long getCount(){
        // Stays -1 when counting fails, which checkSend treats like an empty table.
        long count = -1;
        try {
            count = mSaviorConnectionDao.count();
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
        return count;
    }


}

/*
 * Wraps the DAO for the table of single events, each stored as a JSON string. The events queue
 * inserts, counts, reads all and clears rows through it. Each call logs its own failures instead
 * of throwing.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorEvents;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.android.tracelessdot.entity.data.UploadData;

import java.util.ArrayList;
import java.util.List;

public class SaviorEventsAccessDao {
    private static final String TAG = "SaviorEventsAccessDao";

    private SaviorEventsDao mSaviorEventsDao;

    public SaviorEventsAccessDao(SaviorEventsDao saviorEventsDao) {
        mSaviorEventsDao = saviorEventsDao;
    }

    public long eventCount() {
        // Returns -1 on failure, which the events queue treats as below the batch size.
        long eventCount =-1;
        try {
            eventCount= mSaviorEventsDao.count();
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
        return eventCount;
    }

    public void insertEvent(String jsonEvent) {
        if (!TextUtils.isEmpty(jsonEvent)) {
            SaviorEvents saviorEvents = new SaviorEvents();
            saviorEvents.setEvent(jsonEvent);
            try {
                mSaviorEventsDao.insert(saviorEvents);
            } catch (Exception e) {
                LogWriter.logException(TAG,0,e);
            }
        }
    }


    public ArrayList<UploadData> queryEvents() {
        ArrayList<UploadData> list = new ArrayList<>();
        try {
            List<SaviorEvents> saviorEventsList = mSaviorEventsDao.queryBuilder().list();
            // A row that fails to parse is skipped, but deleteEvent still removes it along with
            // the rest.
            for (SaviorEvents dbEvent :saviorEventsList) {
                try {
                    UploadData item = JSONObject.parseObject(dbEvent.getEvent(),UploadData.class);
                    // Each item carries its row id as cin.
                    item.setCin(dbEvent.getId());
                    list.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }

        return list;
    }

    public void deleteEvent(){
        try {
            // Clears the whole table, not just the rows that queryEvents returned.
            mSaviorEventsDao.deleteAll();
        } catch (Exception e) {
            LogWriter.logException(TAG,0,e);
        }
    }
}

/*
 * Wraps a GreenDAO SQLite database in a process-wide singleton holding two tables: one whose rows
 * are JSON-serialised Event maps, and one whose rows are payload strings. Callers insert strings,
 * read events back as Event maps tagged with their row id under cin, count rows, and delete either
 * all events or one connection row by id. Each table operation catches and logs its own
 * exceptions. Failures therefore show up as -1 counts, short or empty lists, or a two-slot array
 * of nulls instead of thrown errors.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.greendao.DaoMaster;
import com.velralio.countly.greendao.DaoSession;
import com.velralio.countly.greendao.TBConnection;
import com.velralio.countly.greendao.TBConnectionDao;
import com.velralio.countly.greendao.TBEvents;
import com.velralio.countly.greendao.TBEventsDao;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoHelper {
	public static final String TAG = "GreenDaoHelper";
	private static volatile GreenDaoHelper greenDaoHelper = null;
	private DaoMaster.DevOpenHelper helper;
	private SQLiteDatabase db;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private TBEventsDao tbEvents; // events表
	private TBConnectionDao tbConnection; // connection表

	/** 构造方法 */
	private GreenDaoHelper(Context context) {
		// The file name is built from the app label's hashCode, which may be negative and give a
		// name like mvt_db_-1234, so apps with different labels get separate files. The label
		// lookup needs TelephoManagerUtils to already hold a context.
		helper = new DaoMaster.DevOpenHelper(context, "mvt_db_" + TelephoManagerUtils.getAppName().hashCode(), null);
		// Opening the writable database can create or upgrade it, so the first getInstance call
		// does disk work on the calling thread.
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		tbEvents = daoSession.getTBEventsDao();
		tbConnection = daoSession.getTBConnectionDao();
	}

	/**
	 * Double-checked lazy creation: the volatile field lets later callers skip the lock on the TAG
	 * string. A context passed after the instance exists is ignored.
	 */
	public static GreenDaoHelper getInstance(Context context) {
		if (greenDaoHelper == null) {
			synchronized (TAG) {
				if (greenDaoHelper == null) {
					greenDaoHelper = new GreenDaoHelper(context);
				}
			}
		}
		return greenDaoHelper;
	}

	// ==================================GreenAPI-start==================================

	/**
	 * 查询events表数据条数
	 */
	public long eventCount() {
		// -1 marks a failed count, distinct from an empty table's 0.
		long count = -1;
		try {
			count = tbEvents.count();
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
		return count;
	}

	/**
	 * 事件插入
	 * 
	 * @param entity
	 */
	public void insertEvent(String entity) {
		// A null or empty payload returns at once, so nothing is stored or logged for it.
		if (TextUtils.isEmpty(entity)) {
			return;
		}
		TBEvents tbE = new TBEvents();
		tbE.setEvent(entity);
		try {
			tbEvents.insert(tbE);
			if (MVTUtils.getConfig().isDebug()) {
				Log.i(TAG + "_insert_e:", entity);
			}
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
	}

	/**
	 * 批量获取事件
	 */
	public ArrayList<Event> queryEvents() {
		ArrayList<Event> list = new ArrayList<Event>();
		try {
			// Loads every row with no limit; queryEventsTwenty is the capped variant.
			List<TBEvents> query = tbEvents.queryBuilder().list();
			for (TBEvents tb : query) {
				// A row that fails to parse throws and ends the loop, so the list then holds only
				// the rows read before it.
				Event entity = JSON.parseObject(tb.getEvent(), Event.class);
				// cin carries the database row id alongside the event's own keys.
				entity.put("cin", tb.getId());
				list.add(entity);
			}
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
		return list;
	}

	/**
	 * 批量获取事件(最多20条)
	 */
	public ArrayList<Event> queryEventsTwenty() {
		ArrayList<Event> list = new ArrayList<Event>();
		try {
			// limit(20) has no order clause, so which 20 rows come back is whatever order the
			// database yields.
			List<TBEvents> query = tbEvents.queryBuilder().limit(20).list();
			for (TBEvents tb : query) {
				Event entity = JSON.parseObject(tb.getEvent(), Event.class);
				entity.put("cin", tb.getId());
				list.add(entity);
			}
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
		return list;
	}

	/**
	 * 清空event表
	 */
	public void deleteEvent() {
		try {
			// Removes every event row in one call; events have no delete-by-id counterpart here.
			tbEvents.deleteAll();
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
	}

	/**
	 * 查询connection表数据条数
	 */
	public long connectionCount() {
		long count = -1;
		try {
			count = tbConnection.count();
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
		return count;
	}

	/**
	 * 插入连接表
	 * 
	 * @param entity
	 */
	public void insertConnection(String entity) {
		if (TextUtils.isEmpty(entity)) {
			return;
		}
		TBConnection tbC = new TBConnection();
		tbC.setEvents(entity);
		try {
			tbConnection.insert(tbC);
			if (MVTUtils.getConfig().isDebug()) {
				Log.i(TAG + "_insert_c:", entity);
			}
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
	}

	/**
	 * 查询连接表第一条
	 */
	public String[] queryConnection() {
		// Slot 0 holds the row id as text and slot 1 its payload. Both stay null when the table is
		// empty or the query fails, so callers must check them.
		String[] result = new String[2];
		try {
			List<TBConnection> query = tbConnection.queryBuilder().limit(1).list();
			if (query != null && query.size() > 0) {
				result[0] = "" + query.get(0).getId();
				result[1] = query.get(0).getEvents();
			}
			if (MVTUtils.getConfig().isDebug() && !TextUtils.isEmpty(result[1])) {
				Log.i(TAG + "_send:", result[1]);
			}
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
		return result;
	}

	/**
	 * 删除当条数据根据ID
	 * 
	 * @param id
	 */
	public void deleteConnectionById(String id) {
		try {
			// Long.valueOf throws on a null or non-numeric id, such as slot 0 of an empty
			// queryConnection result. The exception is logged and nothing is deleted.
			tbConnection.deleteByKey(Long.valueOf(id));
		} catch (Exception e) {
            LogWriter.logException(TAG ,0, e);
		}
	}

	// ==================================GreenAPI-end==================================
}

/*
 * Holds one SQLiteOpenHelper for the whole process, reached through getInstance. Both tables are
 * created in onCreate, which runs only when the database file doesn't yet exist. The counter and
 * the handle are changed only under the instance's lock, so threads share one writable handle.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 云控数据库(命令表与插件表)。openDatabase与closeDatabase成对调用，最后一个使用者关闭时才真正关闭
 */
public class DatabaseManager {

	private static final String DB_NAME = "elongcloud.db";
	private static final int DB_VERSION = 1;

	private static DatabaseManager instance;
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase database;
	private int openCount;

	private DatabaseManager(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table if not exists elongCloudOrder (id integer primary key autoincrement,"
						+ " orderId integer, bizType integer, commandType integer, appMinVersion text,"
						+ " appMaxVersion text, commandInfo text, dataVersion integer, extendParams text, md5 text)");
				db.execSQL("create table if not exists elongPlugin (name text primary key, version integer,"
						+ " path text, orderId integer, disable integer, isGoH5 integer, goH5Url text,"
						+ " isNeedUpdate integer, updateUrl text, minVersion text, maxVersion text, md5 text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to the first caller's
			// activity.
			instance = new DatabaseManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {
		openCount++;
		// A handle closed by closeDatabase is still referenced, so isOpen is checked to reopen it
		// instead of returning a closed one.
		if (openCount == 1 || database == null || !database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		return database;
	}

	public synchronized void closeDatabase() {
		openCount--;
		if (openCount <= 0) {
			// Extra closes clamp the count at zero, so a later open starts again at 1 and reopens
			// the handle.
			openCount = 0;
			if (database != null) {
				database.close();
			}
		}
	}
}

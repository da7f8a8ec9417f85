/*
 * Stores plugin records in a SQLite table and reads them back as PluginInfo objects. Each method
 * opens the database through DatabaseManager and closes it in a finally block once its statement
 * or cursor work has begun. The methods are synchronized on the DAO instance, so calls through one
 * instance never overlap. Booleans are written as 1 or 0 and read back as true only for exactly 1.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.cloud.entity.PluginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件表：每个包名一行，addPluginInfo新增或覆盖
 */
public class PluginDAO {

	private Context context;

	public PluginDAO(Context context) {
		this.context = context;
	}

	/**
	 * Writes one row with "insert or replace", so a row that clashes with an existing one on the
	 * table's unique key is replaced rather than duplicated. A null record or a null name writes
	 * nothing. A null isNeedUpdate is stored as 0 because Boolean.TRUE.equals is false for null.
	 */
	public synchronized void addPluginInfo(PluginInfo info) {
		if (info == null || info.getName() == null) {
			return;
		}
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		try {
			db.execSQL("insert or replace into elongPlugin (name, version, path, orderId, disable, isGoH5,"
					+ " goH5Url, isNeedUpdate, updateUrl, minVersion, maxVersion, md5)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[]{info.getName(), info.getVersion(), info.getPath(), info.getOrderId(),
							info.getDisable() ? 1 : 0, info.getIsGoH5() ? 1 : 0, info.getGoH5Url(),
							Boolean.TRUE.equals(info.getIsNeedUpdate()) ? 1 : 0, info.getUpdateUrl(),
							info.getMinVersion(), info.getMaxVersion(), info.getMd5()});
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}

	/**
	 * Returns the first row whose name equals packageName, or null when the name is null or no row
	 * matches.
	 */
	public synchronized PluginInfo getPluginInfo(String packageName) {
		if (packageName == null) {
			return null;
		}
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		Cursor cursor = db.rawQuery("select * from elongPlugin where name = ?", new String[]{packageName});
		try {
			return cursor.moveToFirst() ? read(cursor) : null;
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}

	/**
	 * Returns every row; an empty table gives an empty list, not null.
	 */
	public synchronized List<PluginInfo> listPlugins() {
		List<PluginInfo> list = new ArrayList<PluginInfo>();
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		Cursor cursor = db.rawQuery("select * from elongPlugin", null);
		try {
			while (cursor.moveToNext()) {
				list.add(read(cursor));
			}
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return list;
	}

	/**
	 * Maps the current cursor row to a new PluginInfo by column name, so the order of columns in
	 * the table does not matter. The three flags read true only when the stored integer is exactly
	 * 1.
	 */
	private PluginInfo read(Cursor cursor) {
		PluginInfo info = new PluginInfo();
		info.setName(cursor.getString(cursor.getColumnIndex("name")));
		info.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
		info.setPath(cursor.getString(cursor.getColumnIndex("path")));
		info.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
		info.setDisable(cursor.getInt(cursor.getColumnIndex("disable")) == 1);
		info.setIsGoH5(cursor.getInt(cursor.getColumnIndex("isGoH5")) == 1);
		info.setGoH5Url(cursor.getString(cursor.getColumnIndex("goH5Url")));
		info.setIsNeedUpdate(cursor.getInt(cursor.getColumnIndex("isNeedUpdate")) == 1);
		info.setUpdateUrl(cursor.getString(cursor.getColumnIndex("updateUrl")));
		info.setMinVersion(cursor.getString(cursor.getColumnIndex("minVersion")));
		info.setMaxVersion(cursor.getString(cursor.getColumnIndex("maxVersion")));
		info.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
		return info;
	}
}

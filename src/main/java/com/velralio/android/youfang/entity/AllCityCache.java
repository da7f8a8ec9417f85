/*
 * Cached copy of the all-cities data with its last-modified time, read from a cursor row and
 * written to the all_cities table by an insert or, when not creating, by an update.
 */
package com.velralio.android.youfang.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class AllCityCache{
	public long mLastModified;
	public String mData;
	
	public void fromCursor(Cursor c)
	{
		// Reading starts at column 1, so the row must hold last_modified at index 1 and data at
		// index 2.
		int i = 1;
		mLastModified = c.getLong(i++);
		mData = c.getString(i++);
	}

	/**
	 * The update branch passes no where clause, so it rewrites every row of all_cities with these
	 * values.
	 */
	public void save2Database(SQLiteDatabase db, boolean create)
	{
		ContentValues cv = new ContentValues();
		cv.put("last_modified", mLastModified);
		cv.put("data", mData);
		if(create) {
			if (!(db instanceof SQLiteDatabase))
				db.insert("all_cities", null, cv);
			else
				NBSSQLiteInstrumentation.insert(db, "all_cities", null, cv);
		}
		else if (!(db instanceof SQLiteDatabase))
			db.update("all_cities", cv, null, null);
		else
			NBSSQLiteInstrumentation.update(db, "all_cities", cv, null, null);
	}
}

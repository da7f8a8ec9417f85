/*
 * Per-city cache of district data with its last-modified time, loaded from a cursor row and
 * written to the city_districts table, either inserting a new row or updating the row whose city
 * equals m_city.
 */
package com.velralio.android.youfang.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class CityDistrict {
	public String m_city;
	public long m_lastModified;
	public String m_data;
	
	public void fromCursor(Cursor c){
		// Reading starts at column 1, so the row must hold city, last_modified and data at indexes
		// 1 to 3.
		int i = 1;
		m_city = c.getString(i++);
		m_lastModified = c.getLong(i++);
		m_data = c.getString(i++);
	}

	public void save2Database(SQLiteDatabase db, boolean create){
		ContentValues cv = new ContentValues();
		cv.put("city", m_city);
		cv.put("last_modified", m_lastModified);
		cv.put("data", m_data);
		if(create) {
			if (!(db instanceof SQLiteDatabase))
				db.insert("city_districts", null, cv);
			else
				NBSSQLiteInstrumentation.insert(db, "city_districts", null, cv);
		}
		else {
			String[] whereArgs = { m_city };
			String whereClause = "city=?";
			if (!(db instanceof SQLiteDatabase))
				db.update("city_districts", cv, whereClause, whereArgs);
			else
				NBSSQLiteInstrumentation.update(db, "city_districts", cv, whereClause, whereArgs);
		}
	}

};

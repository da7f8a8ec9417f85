/*
 * Caches hot-city data as a row of the hot_cities table. fromCursor loads the timestamp and data
 * text from a cursor, and save2Database writes them back through an instrumentation wrapper,
 * inserting or updating as the flag says.
 */
package com.velralio.android.youfang.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class HotCityCache {

    public long mLastModified;
    public String mData;

    /**
     * Columns are read by position, 1 and 2, so the query must select the table's columns in that
     * order. Column 0 is skipped.
     */
    public void fromCursor(Cursor c) {
        this.mLastModified = c.getLong(1);
        this.mData = c.getString(2);
    }

    public void save2Database(SQLiteDatabase db, boolean isNew) {
        ContentValues cv = new ContentValues();
        cv.put("last_modified",this.mLastModified);
        cv.put("data", this.mData);
        if(isNew){
            NBSSQLiteInstrumentation.insert(db, "hot_cities", null, cv);
        }
        else{
            // The where clause is null, which in SQLite's update means every row of hot_cities is
            // rewritten.
            NBSSQLiteInstrumentation.update(db, "hot_cities", cv,null, null);
        }
    }
}

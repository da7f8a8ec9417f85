/*
 * Opens savior.db once per process and builds the DAOs for its two tables, SAVIOR_EVENTS and
 * SAVIOR_CONNECTION, which share one writable database. The first getInstance call creates the
 * tables if they are missing; later calls return the same helper whatever Context they pass.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * Opens the savior database, which holds the buffer table of single events and the table of
 * batches waiting for upload.
 */
public class SaviorDaoHelper {

    private static final String DB_NAME = "savior.db";
    /**
     * Raising this number makes onUpgrade drop both tables and create them empty, so any stored
     * rows are lost.
     */
    private static final int DB_VERSION = 1;

    private static volatile SaviorDaoHelper sInstance;

    private SaviorEventsDao mSaviorEventsDao;
    private SaviorConnectionDao mSaviorConnectionDao;

    public static SaviorDaoHelper getInstance(Context context) {
        // Double-checked locking on a volatile field: the unlocked read skips the lock once the
        // helper exists, and the second check under the lock stops two threads from creating two
        // helpers.
        if (sInstance == null) {
            synchronized (SaviorDaoHelper.class) {
                if (sInstance == null) {
                    // The application context is kept instead of the caller's, so an activity
                    // passed in is not held for the life of the process.
                    sInstance = new SaviorDaoHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private SaviorDaoHelper(Context context) {
        // getWritableDatabase opens or creates the file, running onCreate or onUpgrade first, so
        // the first getInstance call does disk work on whatever thread makes it.
        SQLiteDatabase db = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SaviorEventsDao.createTable(db, true);
                SaviorConnectionDao.createTable(db, true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                SaviorEventsDao.dropTable(db, true);
                SaviorConnectionDao.dropTable(db, true);
                onCreate(db);
            }
        }.getWritableDatabase();
        mSaviorEventsDao = new SaviorEventsDao(new DaoConfig(db, SaviorEventsDao.class));
        mSaviorConnectionDao = new SaviorConnectionDao(new DaoConfig(db, SaviorConnectionDao.class));
    }

    public SaviorEventsDao getSaviorEventsDao() {
        return mSaviorEventsDao;
    }

    public SaviorConnectionDao getSaviorConnectionDao() {
        return mSaviorConnectionDao;
    }
}

/*
 * Lazily builds one process-wide helper that opens a SQLite database for logged requests, creating
 * it if needed, and wraps it in a greenDAO DAO. getInstance uses double-checked locking on a
 * volatile field. It keeps only the application context, so the context passed in is not held. Any
 * version change drops and recreates the table.
 */
package com.velralio.framework.net.debug;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Opens the request log database "debug_req.db" and gives its DAO.
 */
public class DebugReqDaoHelper {

    private static final String DB_NAME = "debug_req.db";

    private static final int DB_VERSION = 1;

    private static volatile DebugReqDaoHelper instance;

    private DebugReqInfoDao debugReqInfoDao;

    public static DebugReqDaoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugReqDaoHelper.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not keep a shorter-lived
                    // activity alive.
                    instance = new DebugReqDaoHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DebugReqDaoHelper(Context context) {
        SQLiteDatabase db = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                DebugReqInfoDao.createTable(db, false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Every upgrade drops the table and rebuilds it empty, so logged rows do not
                // survive a version change.
                DebugReqInfoDao.dropTable(db, true);
                onCreate(db);
            }
        }.getWritableDatabase();
        DaoConfig config = new DaoConfig(db, DebugReqInfoDao.class);
        // With no identity scope, each load creates fresh entity objects instead of returning
        // cached ones.
        config.initIdentityScope(IdentityScopeType.None);
        debugReqInfoDao = new DebugReqInfoDao(config);
    }

    public DebugReqInfoDao getDebugReqInfoDao() {
        return debugReqInfoDao;
    }
}

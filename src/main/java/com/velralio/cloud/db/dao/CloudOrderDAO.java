/*
 * Caches cloud command records in a local SQLite table, looked up either by order id or by the
 * pair of business type and command type. Each method gets the shared database from
 * DatabaseManager, runs its SQL, and in a finally block closes its cursor and calls closeDatabase
 * to release the database. The lookups copy the first matching row into a new CloudInfo with an
 * attached ActionParam. The add methods update the matching row if one exists and insert a new one
 * otherwise. Methods are synchronized on the DAO instance, and exceptions raised inside their try
 * blocks are printed or logged rather than rethrown.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;

/**
 * 云查询存储
 *
 */
public class CloudOrderDAO {
    /**
     * Held only to reach the DatabaseManager singleton on each call.
     */
    private Context context;
    /**
     * Used only by deleteAll when logging a failure.
     */
    private final String TAG = "CloudOrderDAO";

    public CloudOrderDAO(Context context) {
        this.context = context;
    }

    /**
     * 查询订单号对应订单信息
     *
     * @param orderId
     * @return
     */
    public synchronized CloudInfo getCloudInfo(int orderId) {
        // Returns null when no row has this orderId or when reading throws before a row is mapped.
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        // Bind arguments are strings, so the id is turned into text: 42 becomes "42".
        Cursor cursor = db.rawQuery("select * from elongCloudOrder where orderId = ?",
                new String[]{orderId + ""});
        CloudInfo info = null;
        try {
            // Only the first matching row is read, and any further rows with the same orderId are
            // ignored.
            if (cursor.moveToFirst()) {
                info = new CloudInfo();
                ActionParam actionParam = new ActionParam();
                // The ActionParam is attached first so the command info, data version, extended
                // params and md5 read below end up inside the returned object.
                info.setActionParam(actionParam);
                info.setId(cursor.getInt(cursor.getColumnIndex("id")));
                info.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
                info.setBizType(cursor.getInt(cursor.getColumnIndex("bizType")));
                info.setCommandType(cursor.getInt(cursor.getColumnIndex("commandType")));
                info.setAppMinVersion(cursor.getString(cursor.getColumnIndex("appMinVersion")));
                info.setAppMaxVersion(cursor.getString(cursor.getColumnIndex("appMaxVersion")));
                actionParam.setCommandInfo(cursor.getString(cursor.getColumnIndex("commandInfo")));
                actionParam.setDataVersion(cursor.getInt(cursor.getColumnIndex("dataVersion")));
                actionParam.setExtendParams(cursor.getString(cursor.getColumnIndex("extendParams")));
                actionParam.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
            }
        } catch (Exception e) {
            // The error is swallowed, and info was already assigned above, so a failure partway
            // through mapping returns a partly filled object.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, pairing the openDatabase call above with
            // closeDatabase.
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return info;
    }

    /**
     * 添加指令信息缓存
     *
     * @param info
     */
    public synchronized void addCloudInfo(CloudInfo info) {
        // Callers must pass a CloudInfo whose ActionParam is set, because both branches read its
        // getters. A null ActionParam raises an exception that is only printed, and the table is
        // left unchanged.
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = db.rawQuery(
                "select * from elongCloudOrder where orderId = ?", new String[]{info.getOrderId()
                        + ""});
        try {
            if (cursor.moveToFirst()) {
                // The where value is read back from the matched row, and here it equals info's own
                // order id.
                db.execSQL(
                        "update elongCloudOrder set orderId=? ,bizType= ?,commandType=?,"
                                + "appMinVersion=?,appMaxVersion=? ,commandInfo=?,dataVersion=?,extendParams=?,md5=? " +
                                " where orderId = ?",
                        new Object[]{info.getOrderId(), info.getBizType(),
                                info.getCommandType(), info.getAppMinVersion(), info.getAppMaxVersion(),
                                info.getActionParam().getCommandInfo(), info.getActionParam().getDataVersion(),
                                info.getActionParam().getExtendParams(), info.getActionParam().getMd5(),
                                cursor.getInt(cursor.getColumnIndex("orderId"))});
            } else {
                // The leading null fills the first column. The nine values must follow the
                // remaining columns in table order, because this insert is positional.
                db.execSQL("insert into elongCloudOrder  values (null,?,?,?,?,?,?,?,?,?)",
                        new Object[]{info.getOrderId(), info.getBizType(),
                                info.getCommandType(), info.getAppMinVersion(), info.getAppMaxVersion(),
                                info.getActionParam().getCommandInfo(), info.getActionParam().getDataVersion(),
                                info.getActionParam().getExtendParams(), info.getActionParam().getMd5()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 添加普通指令缓存方法
     *
     * @param info
     */
    public synchronized void addNormalCloudInfo(CloudInfo info) {
        // Works like addCloudInfo, but it decides between update and insert by matching the
        // bizType and commandType pair instead of the order id.
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = db.rawQuery(
                "select * from elongCloudOrder where bizType = ? and commandType = ?",
                new String[]{info.getBizType() + "", info.getCommandType() + ""});
        try {
            if (cursor.moveToFirst()) {
                // The update is keyed on the matched row's stored orderId, not on the pair. That
                // row, and any other row with the same order id, takes every value from info,
                // including info's order id.
                db.execSQL(
                        "update elongCloudOrder set orderId=? ,bizType= ?,commandType=?,"
                                + "appMinVersion=?,appMaxVersion=? ,commandInfo=?,dataVersion=?,extendParams=?,md5=? " +
                                " where orderId = ?",
                        new Object[]{info.getOrderId(), info.getBizType(),
                                info.getCommandType(), info.getAppMinVersion(), info.getAppMaxVersion(),
                                info.getActionParam().getCommandInfo(), info.getActionParam().getDataVersion(),
                                info.getActionParam().getExtendParams(), info.getActionParam().getMd5(),
                                cursor.getInt(cursor.getColumnIndex("orderId"))});
            } else {
                db.execSQL("insert into elongCloudOrder  values (null,?,?,?,?,?,?,?,?,?)",
                        new Object[]{info.getOrderId(), info.getBizType(),
                                info.getCommandType(), info.getAppMinVersion(), info.getAppMaxVersion(),
                                info.getActionParam().getCommandInfo(), info.getActionParam().getDataVersion(),
                                info.getActionParam().getExtendParams(), info.getActionParam().getMd5()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * 普通指令缓存查询方法
     *
     * @param bizType
     * @param commandType
     * @return
     */
    public synchronized CloudInfo getNormalCloudInfo(int bizType, int commandType) {
        // Reads only the first row matching both types, and returns null when none matches or when
        // reading throws before a row is mapped.
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = db.rawQuery("select * from elongCloudOrder where bizType = ? and commandType = ?",
                new String[]{bizType + "", commandType + ""});
        CloudInfo info = null;
        try {
            if (cursor.moveToFirst()) {
                info = new CloudInfo();
                ActionParam actionParam = new ActionParam();
                info.setActionParam(actionParam);
                info.setId(cursor.getInt(cursor.getColumnIndex("id")));
                info.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
                info.setCommandType(cursor.getInt(cursor.getColumnIndex("commandType")));
                info.setAppMinVersion(cursor.getString(cursor.getColumnIndex("appMinVersion")));
                info.setAppMaxVersion(cursor.getString(cursor.getColumnIndex("appMaxVersion")));
                actionParam.setCommandInfo(cursor.getString(cursor.getColumnIndex("commandInfo")));
                actionParam.setDataVersion(cursor.getInt(cursor.getColumnIndex("dataVersion")));
                actionParam.setExtendParams(cursor.getString(cursor.getColumnIndex("extendParams")));
                actionParam.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return info;
    }

    /**
     * 删除所有缓存
     */
    public synchronized void deleteAll() {
        // No cursor is opened here, so only the database has to be released.
        SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
        try {
            db.execSQL("delete from elongCloudOrder");
        } catch (Exception e) {
            // Unlike the other methods, this one sends its failure to LogWriter under TAG instead
            // of printing the stack trace.
            LogWriter.logException(TAG, 0, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }
}

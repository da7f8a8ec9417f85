/*
 * Maps DebugReqInfo to the DEBUG_REQ_INFO table for greenDAO. Properties gives each field's column
 * index and name, createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement, and readKey and the readEntity methods turn cursor rows back into entities. All of
 * these share one column order: index 0 is the _id key and indexes 1 to 10 follow the entity's
 * fields, so changing one list means changing them all. After an insert, the new row id is written
 * back into the entity.
 */
package com.velralio.framework.net.debug;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEBUG_REQ_INFO".
*/
public class DebugReqInfoDao extends AbstractDao<DebugReqInfo, Long> {

    /**
     * Table name handed to greenDAO; it matches the quoted name in the SQL below.
     */
    public static final String TABLENAME = "DEBUG_REQ_INFO";

    /**
     * Properties of entity DebugReqInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property marked as primary key (fourth argument true) and maps to the _id
         * column. The first argument is the column index used by cursors and statements.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Protocol = new Property(1, String.class, "protocol", false, "PROTOCOL");
        public final static Property Host = new Property(2, String.class, "host", false, "HOST");
        public final static Property Serverurl = new Property(3, String.class, "serverurl", false, "SERVERURL");
        public final static Property Method = new Property(4, String.class, "method", false, "METHOD");
        public final static Property Params = new Property(5, String.class, "params", false, "PARAMS");
        public final static Property Headers = new Property(6, String.class, "headers", false, "HEADERS");
        public final static Property State = new Property(7, String.class, "state", false, "STATE");
        public final static Property Response = new Property(8, String.class, "response", false, "RESPONSE");
        public final static Property ErrorMsg = new Property(9, String.class, "errorMsg", false, "ERROR_MSG");
        /**
         * Stored in an INTEGER column and read back with getLong.
         */
        public final static Property TimeStamp = new Property(10, Long.class, "timeStamp", false, "TIME_STAMP");
    }

    public DebugReqInfoDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the create fails if the table already exists. DebugReqDaoHelper
        // calls it this way only from onCreate, on a new database or right after a drop.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id gives a row inserted with a NULL id a new row id that is never
        // reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DEBUG_REQ_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PROTOCOL\" TEXT," + // 1: protocol
                "\"HOST\" TEXT," + // 2: host
                "\"SERVERURL\" TEXT," + // 3: serverurl
                "\"METHOD\" TEXT," + // 4: method
                "\"PARAMS\" TEXT," + // 5: params
                "\"HEADERS\" TEXT," + // 6: headers
                "\"STATE\" TEXT," + // 7: state
                "\"RESPONSE\" TEXT," + // 8: response
                "\"ERROR_MSG\" TEXT," + // 9: errorMsg
                "\"TIME_STAMP\" INTEGER);"); // 10: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBUG_REQ_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DebugReqInfo entity) {
        // The statement can be reused, and a null field below binds nothing. Without clearing
        // first, that column would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters start at 1, so each binding index is the column index plus one.
            // An unset id leaves _id NULL, so SQLite assigns one.
            stmt.bindLong(1, id);
        }
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(2, protocol);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(3, host);
        }
 
        String serverurl = entity.getServerurl();
        if (serverurl != null) {
            stmt.bindString(4, serverurl);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }
 
        String headers = entity.getHeaders();
        if (headers != null) {
            stmt.bindString(7, headers);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(9, response);
        }
 
        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(10, errorMsg);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // Index 11 is the last of the eleven columns, matching TimeStamp's column index 10
            // plus one.
            stmt.bindLong(11, timeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the cursor. With offset 0, column 0
        // is read as the key, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DebugReqInfo readEntity(Cursor cursor, int offset) {
        // Each value is read as null when its column is NULL, so, for example, a NULL TIME_STAMP
        // stays null instead of becoming 0 through getLong.
        DebugReqInfo entity = new DebugReqInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // protocol
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // params
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headers
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // response
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // errorMsg
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // timeStamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DebugReqInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor path
        // above. Every field is overwritten, including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProtocol(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeaders(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResponse(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setErrorMsg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTimeStamp(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(DebugReqInfo entity, long rowId) {
        // Writes the id from the insert back into the entity; an insert that yields row id 42
        // leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DebugReqInfo entity) {
        // A null entity gives a null key rather than throwing, and an entity that has not been
        // inserted also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that an existing entity can be overwritten from a row, which the in-place
        // readEntity above provides.
        return true;
    }

}

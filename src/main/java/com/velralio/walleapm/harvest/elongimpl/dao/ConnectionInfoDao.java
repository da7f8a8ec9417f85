/*
 * greenDAO mapping between ConnectionInfo and the table CONNECTION_INFO. createTable and dropTable
 * manage the schema, and bindValues writes an entity's fields into an insert or update statement.
 * readEntity builds or refills an entity from a cursor row, and updateKeyAfterInsert copies the
 * new row id back. Column positions are shared by Properties, the CREATE statement, bindValues
 * (1-based) and readEntity (0-based from the offset), so any change to the columns must touch all
 * four in step.
 */
package com.velralio.walleapm.harvest.elongimpl.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONNECTION_INFO": one batch of network records waiting for upload.
*/
public class ConnectionInfoDao extends AbstractDao<ConnectionInfo, Long> {

    public static final String TABLENAME = "CONNECTION_INFO";

    /**
     * Properties of entity ConnectionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column _id, the name Android's cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property SendFlag = new Property(2, Integer.class, "sendFlag", false, "SEND_FLAG");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property SendTimeStamp = new Property(4, Long.class, "sendTimeStamp", false, "SEND_TIME_STAMP");
    };


    /**
     * Config-only form, without a session.
     */
    public ConnectionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ConnectionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing row ids after deletes, so each batch gets a new
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONNECTION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE\" TEXT ," + // 1: message
                "\"SEND_FLAG\" INTEGER ," + // 2: sendFlag
                "\"TIME_STAMP\" INTEGER ," + // 3: timeStamp
                "\"SEND_TIME_STAMP\" INTEGER);"); // 4: sendTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONNECTION_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConnectionInfo entity) {
        // The statement is reused and null fields are skipped below. Clearing first makes a
        // skipped field bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }

        Integer sendFlag = entity.getSendFlag();
        if (sendFlag != null) {
            // bindLong widens the Integer; readEntity reads it back with getInt.
            stmt.bindLong(3, sendFlag);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }

        Long sendTimeStamp = entity.getSendTimeStamp();
        if (sendTimeStamp != null) {
            stmt.bindLong(5, sendTimeStamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConnectionInfo readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start after others, e.g. in a joined query; with
        // offset 0 the columns are 0 to 4.
        ConnectionInfo entity = new ConnectionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sendFlag
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // sendTimeStamp
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConnectionInfo entity, int offset) {
        // Refreshes an existing object in place, setting every field including nulls, so stale
        // values do not survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSendFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSendTimeStamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConnectionInfo entity, long rowId) {
        // Runs after an insert so the entity holds its new key, e.g. a row inserted as id 42 gets
        // setId(42).
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ConnectionInfo entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

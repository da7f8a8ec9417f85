/*
 * Maps TBConnection objects to the TBCONNECTION table, which has an autoincrement _id and an
 * EVENTS text column. Writes bind fields by column position, reads take them back by cursor
 * offset, and an insert copies the new row id into the entity. The column order in createTable,
 * Properties and both read methods must therefore stay the same.
 */
package com.velralio.countly.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TBCONNECTION".
 */
public class TBConnectionDao extends AbstractDao<TBConnection, Long> {

    public static final String TABLENAME = "TBCONNECTION";

    /**
     * Properties of entity TBConnection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag match cursor offset 0 and the _id column; Events is
         * ordinal 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Events = new Property(1, String.class, "events", false, "EVENTS");
    };


    public TBConnectionDao(DaoConfig config) {
        super(config);
    }

    public TBConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row: after rows 1 to 3 are
        // deleted, the next insert still gets 4.
        db.execSQL("CREATE TABLE " + constraint + "\"TBCONNECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTS\" TEXT);"); // 1: events
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBCONNECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TBConnection entity) {
        // The statement is reused across inserts, so old bindings are cleared first. A null field
        // is then left unbound and stored as NULL, and a null id lets SQLite assign one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String events = entity.getEvents();
        if (events != null) {
            stmt.bindString(2, events);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor: id at offset, events at
        // offset + 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TBConnection readEntity(Cursor cursor, int offset) {
        TBConnection entity = new TBConnection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // events
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TBConnection entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvents(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TBConnection entity, long rowId) {
        // Puts the generated id on the entity so later update or delete calls on it find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TBConnection entity) {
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

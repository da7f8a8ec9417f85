/*
 * Maps TBEvents objects to the TBEVENTS table: the _id autoincrement key at position 0 and EVENT
 * text at position 1. bindValues writes fields into a reused insert statement, the readEntity
 * methods rebuild entities from a cursor, and updateKeyAfterInsert copies the row id back. All of
 * them rely on that column order.
 */
package com.velralio.countly.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TBEVENTS".
 */
public class TBEventsDao extends AbstractDao<TBEvents, Long> {

    public static final String TABLENAME = "TBEVENTS";

    /**
     * Properties of entity TBEvents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals are the cursor offsets used below, and true marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
    };


    public TBEventsDao(DaoConfig config) {
        super(config);
    }

    public TBEventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, ids only grow: if rows 1 and 2 are deleted, the next event still
        // gets id 3.
        db.execSQL("CREATE TABLE " + constraint + "\"TBEVENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT\" TEXT);"); // 1: event
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBEVENTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TBEvents entity) {
        // Clearing first stops a value bound for the previous entity from carrying over when a
        // field of this one is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(2, event);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TBEvents readEntity(Cursor cursor, int offset) {
        TBEvents entity = new TBEvents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // event
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TBEvents entity, int offset) {
        // Fills an existing entity in place instead of creating one, reading the same offsets as
        // the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TBEvents entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TBEvents entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets update() write changes to existing rows of this table.
        return true;
    }

}

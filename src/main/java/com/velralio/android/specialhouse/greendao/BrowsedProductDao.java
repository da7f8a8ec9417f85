/*
 * Maps BrowsedProduct entities to and from the BROWSED_PRODUCT SQLite table for greenDAO.
 * createTable and dropTable manage the table, bindValues writes an entity into a prepared
 * statement, and the readEntity methods turn a cursor row back into an entity. All three rely on
 * the same column order given by the Properties ordinals: the bind index is ordinal + 1 and the
 * cursor column is offset + ordinal. HOUSE_ID is the key, and after an insert the new row id is
 * written back into the entity.
 */
package com.velralio.android.specialhouse.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BROWSED_PRODUCT".
*/
public class BrowsedProductDao extends AbstractDao<BrowsedProduct, Long> {

    public static final String TABLENAME = "BROWSED_PRODUCT";

    /**
     * Properties of entity BrowsedProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 6 must stay in step with the column order in createTable and with the
         * indexes used in bindValues and readEntity. Only HouseId is flagged as the primary key.
         */
        public final static Property HouseId = new Property(0, Long.class, "houseId", true, "HOUSE_ID");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ShowPrice = new Property(3, Double.class, "showPrice", false, "SHOW_PRICE");
        public final static Property DiscountPrice = new Property(4, Double.class, "discountPrice", false, "DISCOUNT_PRICE");
        public final static Property IsAggregate = new Property(5, Integer.class, "isAggregate", false, "IS_AGGREGATE");
        public final static Property TimeStamp = new Property(6, Long.class, "timeStamp", false, "TIME_STAMP");
    }

    
    public BrowsedProductDao(DaoConfig config) {
        super(config);
    }
    
    public BrowsedProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HOUSE_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // with a null id lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSED_PRODUCT\" (" + //
                "\"HOUSE_ID\" INTEGER PRIMARY KEY ," + // 0: houseId
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"TITLE\" TEXT," + // 2: title
                "\"SHOW_PRICE\" REAL," + // 3: showPrice
                "\"DISCOUNT_PRICE\" REAL," + // 4: discountPrice
                "\"IS_AGGREGATE\" INTEGER," + // 5: isAggregate
                "\"TIME_STAMP\" INTEGER);"); // 6: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSED_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BrowsedProduct entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null
        // field is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long houseId = entity.getHouseId();
        if (houseId != null) {
            // SQLite parameter indexes start at 1, so each field binds at its property ordinal
            // plus one.
            stmt.bindLong(1, houseId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Double showPrice = entity.getShowPrice();
        if (showPrice != null) {
            stmt.bindDouble(4, showPrice);
        }
 
        Double discountPrice = entity.getDiscountPrice();
        if (discountPrice != null) {
            stmt.bindDouble(5, discountPrice);
        }
 
        Integer isAggregate = entity.getIsAggregate();
        if (isAggregate != null) {
            stmt.bindLong(6, isAggregate);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(7, timeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row block starting at offset. A NULL there yields a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BrowsedProduct readEntity(Cursor cursor, int offset) {
        // Builds a new entity by reading column offset + n for property n, mapping SQL NULL to a
        // null wrapper instead of 0.
        BrowsedProduct entity = new BrowsedProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // houseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // showPrice
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // discountPrice
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isAggregate
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // timeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrowsedProduct entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the other
        // readEntity.
        entity.setHouseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowPrice(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDiscountPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setIsAggregate(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimeStamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BrowsedProduct entity, long rowId) {
        // The row id SQLite returns is the HOUSE_ID value, so it is stored on the entity and
        // returned as its key.
        entity.setHouseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BrowsedProduct entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getHouseId();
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

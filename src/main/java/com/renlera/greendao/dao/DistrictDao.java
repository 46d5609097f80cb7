/*
 * Maps District objects to rows of the DISTRICT table for greenDAO. createTable defines five
 * columns, the bindValues overloads write an entity into a statement, and readEntity and readKey
 * rebuild objects from a cursor. All of them share one column order: bind positions run from 1 to
 * 5, and cursor reads run from offset to offset + 4 as listed in Properties. After an insert
 * without an id, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.renlera.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renlera.greendao.entity.District;

/**
 * DAO for table "DISTRICT".
 */
public class DistrictDao extends AbstractDao<District, Long> {

    public static final String TABLENAME = "DISTRICT";

    /**
     * Properties of entity District.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index and must match createTable, the bind
         * positions (index + 1) and the cursor reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property Cid = new Property(2, int.class, "cid", false, "CID");
        public final static Property Did = new Property(3, int.class, "did", false, "DID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }


    public DistrictDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True lets the call run without failing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISTRICT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"CID\" INTEGER NOT NULL ," + // 2: cid
                "\"DID\" INTEGER NOT NULL ," + // 3: did
                "\"NAME\" TEXT);"); // 4: name
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, District entity) {
        // Clearing first matters because a null name is skipped, not bound; otherwise the reused
        // statement would keep the last entity's name.
        stmt.clearBindings();

        // A null id leaves position 1 NULL, so SQLite assigns the AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getDid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, District entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; keep the two in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getDid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, 0 for a plain query on DISTRICT.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public District readEntity(Cursor cursor, int offset) {
        // Only the key and name are checked for NULL; pid, cid and did are NOT NULL columns. With
        // offset 0, did comes from column 3 and name from column 4.
        District entity = new District( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pid
            cursor.getInt(offset + 2), // cid
            cursor.getInt(offset + 3), // did
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, District entity, int offset) {
        // Refreshes an existing object in place from the same layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setDid(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(District entity, long rowId) {
        // rowId equals the new _id because that column is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(District entity) {
        // Tolerates a null entity, unlike hasKey.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(District entity) {
        // entity must be non-null; false means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

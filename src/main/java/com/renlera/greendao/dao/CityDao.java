/*
 * Maps City objects to rows of the CITY table for greenDAO. createTable defines nine columns, the
 * bindValues overloads write an entity into a statement, and readEntity and readKey rebuild
 * objects from a cursor. All of them share one column order: bind positions run from 1 to 9, and
 * cursor reads run from offset to offset + 8 in the order of Properties. After an insert without
 * an id, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.renlera.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renlera.greendao.entity.City;

/**
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column index, which must match the position
         * used in createTable, bindValues and readEntity; Id maps to the _id primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property Cid = new Property(2, int.class, "cid", false, "CID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(4, String.class, "pinyin", false, "PINYIN");
        public final static Property Initial = new Property(5, String.class, "initial", false, "INITIAL");
        public final static Property Code = new Property(6, int.class, "code", false, "CODE");
        public final static Property AreaCode = new Property(7, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Version = new Property(8, int.class, "version", false, "VERSION");
    }


    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets the call run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"CID\" INTEGER NOT NULL ," + // 2: cid
                "\"NAME\" TEXT," + // 3: name
                "\"PINYIN\" TEXT," + // 4: pinyin
                "\"INITIAL\" TEXT," + // 5: initial
                "\"CODE\" INTEGER NOT NULL ," + // 6: code
                "\"AREA_CODE\" TEXT," + // 7: areaCode
                "\"VERSION\" INTEGER NOT NULL );"); // 8: version
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a null name would keep the previous entity's value; a cleared
        // parameter binds as NULL.
        stmt.clearBindings();

        // When id is null, position 1 stays NULL, and SQLite picks the next row id for the
        // AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getCid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(6, initial);
        }
        stmt.bindLong(7, entity.getCode());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // both overloads must change together when a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getCid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(6, initial);
        }
        stmt.bindLong(7, entity.getCode());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // CITY; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Key and text columns are checked for NULL. The int columns are NOT NULL in the table, so
        // they are read directly. With offset 0, name comes from column 3 and version from column
        // 8.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pid
            cursor.getInt(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pinyin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // initial
            cursor.getInt(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaCode
            cursor.getInt(offset + 8) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refreshes an existing object in place, using the same column layout as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInitial(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.getInt(offset + 6));
        entity.setAreaCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which is the _id value for an INTEGER
        // PRIMARY KEY; for example, the first row in an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // A null entity yields a null key instead of an exception, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // entity must be non-null; an entity that has not been inserted yet returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

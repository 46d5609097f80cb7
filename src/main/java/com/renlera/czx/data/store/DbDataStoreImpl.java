package com.renlera.czx.data.store;

import com.renlera.czx.data.db.IDb;

import javax.inject.Inject;

/**
 * Store backed by a database only.
 */
public class DbDataStoreImpl<T extends IDb> implements IDataStore {

    private T db;

    @Inject
    DbDataStoreImpl(T db) {
        this.db = db;
    }

    protected T getDb() {
        return db;
    }
}

package com.renlera.czx.data.store;

import com.renlera.czx.data.db.IDb;

import javax.inject.Inject;

/**
 * The database-only store that the factories are handed; nothing reads from it.
 */
public class DbDataStoreImpl<T extends IDb> implements IDataStore {

    @Inject
    DbDataStoreImpl(T db) {
    }
}

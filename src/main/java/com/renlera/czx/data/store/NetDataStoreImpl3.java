package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.db.IDb;
import com.renlera.czx.data.net.INet;

import javax.inject.Inject;

/**
 * Network store that also keeps a cache and a database.
 */
public class NetDataStoreImpl3<R extends INet, C extends ICache, D extends IDb> extends NetDataStoreImpl2<R, C> {

    private D db;

    @Inject
    NetDataStoreImpl3(R service, C cache, D db) {
        super(service, cache);
        this.db = db;
    }

    protected D getDb() {
        return db;
    }
}

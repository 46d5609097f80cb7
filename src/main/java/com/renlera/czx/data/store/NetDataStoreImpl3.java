package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.db.IDb;
import com.renlera.czx.data.net.INet;

import javax.inject.Inject;

/**
 * Network store with a cache; the database it is handed is not read.
 */
public class NetDataStoreImpl3<R extends INet, C extends ICache, D extends IDb> extends NetDataStoreImpl2<R, C> {

    @Inject
    NetDataStoreImpl3(R service, C cache, D db) {
        super(service, cache);
    }
}

package com.renlera.czx.data.store;

import android.content.Context;

import javax.inject.Inject;

/**
 * Holds the network, cache and db stores of one kind of data and hands out the one a repository
 * asks for. A slot may be null when the kind has no such store (the article and general factories
 * only fill the network slot; their network stores read the cache themselves).
 */
public class DataStoreFactoryImpl<D extends IDataStore> {

    private D netDataStore;
    private D cacheDataStore;
    private D dbDataStore;

    /**
     * The context is part of the factories' signature; none of the stores here needs it.
     */
    @Inject
    public DataStoreFactoryImpl(Context context, D netDataStore, D cacheDataStore, D dbDataStore) {
        this.netDataStore = netDataStore;
        this.cacheDataStore = cacheDataStore;
        this.dbDataStore = dbDataStore;
    }

    public D getNetDataStore() {
        return netDataStore;
    }

    public D getCacheDataStore() {
        return cacheDataStore;
    }

    public D getDbDataStore() {
        return dbDataStore;
    }
}

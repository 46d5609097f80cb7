package com.renlera.czx.data.store;

import android.content.Context;

import javax.inject.Inject;

/**
 * Is handed the network, cache and db stores of one kind of data and gives repositories the
 * network one, the only one they read (the article and general factories fill only that slot;
 * their network stores read the cache themselves).
 */
public class DataStoreFactoryImpl<D extends IDataStore> {

    private D netDataStore;

    /**
     * The context is part of the factories' signature; none of the stores here needs it.
     */
    @Inject
    public DataStoreFactoryImpl(Context context, D netDataStore, D cacheDataStore, D dbDataStore) {
        this.netDataStore = netDataStore;
    }

    public D getNetDataStore() {
        return netDataStore;
    }
}

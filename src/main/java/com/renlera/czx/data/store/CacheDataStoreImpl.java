package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;

import javax.inject.Inject;

/**
 * Store backed by a cache only.
 */
public class CacheDataStoreImpl<T extends ICache> implements IDataStore {

    private T cache;

    @Inject
    CacheDataStoreImpl(T cache) {
        this.cache = cache;
    }

    protected T getCache() {
        return cache;
    }
}

package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;

import javax.inject.Inject;

/**
 * The cache-only store that the factories are handed; nothing reads from it.
 */
public class CacheDataStoreImpl<T extends ICache> implements IDataStore {

    @Inject
    CacheDataStoreImpl(T cache) {
    }
}

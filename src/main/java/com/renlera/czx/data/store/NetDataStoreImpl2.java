/*
 * Adds a cache beside the service; subclasses reach both only through the protected getters.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.net.INet;

import javax.inject.Inject;

/**
 * Network store that also keeps a cache.
 */
public class NetDataStoreImpl2<R extends INet, C extends ICache> extends NetDataStoreImpl<R> {

    private C cache;

    @Inject
    public NetDataStoreImpl2(R service, C cache) {
        // The service is passed up so that getService keeps working.
        super(service);
        this.cache = cache;
    }

    protected C getCache() {
        return cache;
    }
}

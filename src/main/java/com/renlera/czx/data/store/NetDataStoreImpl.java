/*
 * Keeps the injected network service and exposes it only to subclasses, through getService().
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.net.INet;

import javax.inject.Inject;

/**
 * Store backed by a network service.
 */
public class NetDataStoreImpl<R extends INet> implements IDataStore {

    private R service;

    @Inject
    public NetDataStoreImpl(R service) {
        this.service = service;
    }

    protected R getService() {
        return service;
    }
}

package com.renlera.czx.data.repository;

import com.renlera.czx.data.store.DataStoreFactoryImpl;
import com.renlera.czx.data.store.IDataStore;
import com.renlera.czx.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * Base repository: reads through the network store of its data store factory. The thread
 * executor that the injectors hand over after construction is not needed here.
 */
public class RepositoryImpl<D extends IDataStore, F extends DataStoreFactoryImpl<D>> {

    private F dataStoreFactory;

    @Inject
    RepositoryImpl(F dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Inject
    void provideThreadExecutor(ThreadExecutor threadExecutor) {
    }

    /**
     * The network store of the factory.
     */
    D getNetDataStore() {
        return dataStoreFactory.getNetDataStore();
    }
}

package com.renlera.czx.data.repository;

import com.renlera.czx.data.store.DataStoreFactoryImpl;
import com.renlera.czx.data.store.IDataStore;
import com.renlera.czx.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * Base repository: reads through the stores of its data store factory. The thread executor is
 * injected after construction.
 */
public class RepositoryImpl<D extends IDataStore, F extends DataStoreFactoryImpl<D>> {

    private F dataStoreFactory;
    private ThreadExecutor threadExecutor;

    @Inject
    RepositoryImpl(F dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Inject
    void provideThreadExecutor(ThreadExecutor threadExecutor) {
        this.threadExecutor = threadExecutor;
    }

    /**
     * The network store of the factory.
     */
    D getNetDataStore() {
        return dataStoreFactory.getNetDataStore();
    }
}

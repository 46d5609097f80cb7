/*
 * Dagger factory that builds a DataStoreFactoryImpl for one IDataStore type D. It takes a Context
 * and a single provider of D, and that one provider fills all three data-store constructor
 * arguments after the context.
 */
package com.renlera.czx.data.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreFactoryImpl_Factory<D extends IDataStore> implements Factory<DataStoreFactoryImpl<D>> {
  private final Provider<Context> contextProvider;

  /**
   * This one provider feeds three constructor parameters and is queried once for each of them.
   */
  private final Provider<D> apiDataStoreAndCacheDataStoreAndDbDataStoreProvider;

  public DataStoreFactoryImpl_Factory(Provider<Context> contextProvider, Provider<D> apiDataStoreAndCacheDataStoreAndDbDataStoreProvider) {  
    this.contextProvider = contextProvider;
    this.apiDataStoreAndCacheDataStoreAndDbDataStoreProvider = apiDataStoreAndCacheDataStoreAndDbDataStoreProvider;
  }

  /**
   * Calls the D provider three times, in argument order. Whether the three stores are one object
   * or three depends on how that provider is bound, not on this method.
   */
  @Override
  public DataStoreFactoryImpl<D> get() {  
    // The same provider supplies the api, cache and db data stores.
    return new DataStoreFactoryImpl<D>(contextProvider.get(), apiDataStoreAndCacheDataStoreAndDbDataStoreProvider.get(), apiDataStoreAndCacheDataStoreAndDbDataStoreProvider.get(), apiDataStoreAndCacheDataStoreAndDbDataStoreProvider.get());
  }

  public static <D extends IDataStore> Factory<DataStoreFactoryImpl<D>> create(Provider<Context> contextProvider, Provider<D> apiDataStoreAndCacheDataStoreAndDbDataStoreProvider) {    
    return new DataStoreFactoryImpl_Factory<D>(contextProvider, apiDataStoreAndCacheDataStoreAndDbDataStoreProvider);
  }
}

/*
 * Dagger factory that builds a CacheDataStoreImpl for any ICache type T. On each get() call it
 * takes one cache from its provider and passes it to the constructor.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheDataStoreImpl_Factory<T extends ICache> implements Factory<CacheDataStoreImpl<T>> {
  private final Provider<T> cacheProvider;

  public CacheDataStoreImpl_Factory(Provider<T> cacheProvider) {  
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheDataStoreImpl<T> get() {  
    // get() keeps no reference to what it builds, so each call returns a new store.
    return new CacheDataStoreImpl<T>(cacheProvider.get());
  }

  public static <T extends ICache> Factory<CacheDataStoreImpl<T>> create(Provider<T> cacheProvider) {    
    return new CacheDataStoreImpl_Factory<T>(cacheProvider);
  }
}

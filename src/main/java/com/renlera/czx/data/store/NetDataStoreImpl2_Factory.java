/*
 * Dagger factory that builds a NetDataStoreImpl2 from a network service of type R and a cache of
 * type C. On every get() call it fetches one of each from its providers.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.net.INet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetDataStoreImpl2_Factory<R extends INet, C extends ICache> implements Factory<NetDataStoreImpl2<R, C>> {
  private final Provider<R> serviceProvider;

  private final Provider<C> cacheProvider;

  public NetDataStoreImpl2_Factory(Provider<R> serviceProvider, Provider<C> cacheProvider) {  
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NetDataStoreImpl2<R, C> get() {  
    // The service is fetched before the cache, matching the constructor's parameter order, and a
    // new store is built per call.
    return new NetDataStoreImpl2<R, C>(serviceProvider.get(), cacheProvider.get());
  }

  public static <R extends INet, C extends ICache> Factory<NetDataStoreImpl2<R, C>> create(Provider<R> serviceProvider, Provider<C> cacheProvider) {    
    return new NetDataStoreImpl2_Factory<R, C>(serviceProvider, cacheProvider);
  }
}

/*
 * Dagger factory that builds a NetDataStoreImpl3 from a network service R, a cache C and a
 * database D. Each get() pulls one value from each provider and constructs a new store. The
 * factory holds only the three providers and no built instances.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.db.IDb;
import com.renlera.czx.data.net.INet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetDataStoreImpl3_Factory<R extends INet, C extends ICache, D extends IDb> implements Factory<NetDataStoreImpl3<R, C, D>> {
  private final Provider<R> serviceProvider;

  private final Provider<C> cacheProvider;

  private final Provider<D> dbProvider;

  public NetDataStoreImpl3_Factory(Provider<R> serviceProvider, Provider<C> cacheProvider, Provider<D> dbProvider) {  
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public NetDataStoreImpl3<R, C, D> get() {  
    // The providers are read in service, cache, db order, each once per call.
    return new NetDataStoreImpl3<R, C, D>(serviceProvider.get(), cacheProvider.get(), dbProvider.get());
  }

  public static <R extends INet, C extends ICache, D extends IDb> Factory<NetDataStoreImpl3<R, C, D>> create(Provider<R> serviceProvider, Provider<C> cacheProvider, Provider<D> dbProvider) {    
    return new NetDataStoreImpl3_Factory<R, C, D>(serviceProvider, cacheProvider, dbProvider);
  }
}

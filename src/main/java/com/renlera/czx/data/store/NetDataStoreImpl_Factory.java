/*
 * Dagger factory that builds a NetDataStoreImpl around a single network service of type R. It is
 * the one-dependency counterpart of NetDataStoreImpl2_Factory and NetDataStoreImpl3_Factory, which
 * add a cache and a database.
 */
package com.renlera.czx.data.store;

import com.renlera.czx.data.net.INet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetDataStoreImpl_Factory<R extends INet> implements Factory<NetDataStoreImpl<R>> {
  private final Provider<R> serviceProvider;

  public NetDataStoreImpl_Factory(Provider<R> serviceProvider) {  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NetDataStoreImpl<R> get() {  
    return new NetDataStoreImpl<R>(serviceProvider.get());
  }

  public static <R extends INet> Factory<NetDataStoreImpl<R>> create(Provider<R> serviceProvider) {    
    return new NetDataStoreImpl_Factory<R>(serviceProvider);
  }
}

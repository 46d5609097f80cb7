/*
 * Dagger factory for NetArticleDataStoreImpl. Each get() takes an IArticleNet and an IArticleCache
 * from their providers, constructs the store, and passes it through the members injector before
 * returning it. The store class and its constructor are package-private, so only code in this
 * package, such as this factory, can create it.
 */
package com.renlera.czx.data.store.article;

import com.renlera.czx.data.cache.article.IArticleCache;
import com.renlera.czx.data.net.ins.IArticleNet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NetArticleDataStoreImpl_Factory implements Factory<NetArticleDataStoreImpl> {
  /**
   * Runs after construction; MembersInjectors.injectMembers hands back the instance it injected.
   */
  private final MembersInjector<NetArticleDataStoreImpl> netArticleDataStoreImplMembersInjector;

  private final Provider<IArticleNet> serviceProvider;

  private final Provider<IArticleCache> cacheProvider;

  public NetArticleDataStoreImpl_Factory(
      MembersInjector<NetArticleDataStoreImpl> netArticleDataStoreImplMembersInjector,
      Provider<IArticleNet> serviceProvider,
      Provider<IArticleCache> cacheProvider) {  
    this.netArticleDataStoreImplMembersInjector = netArticleDataStoreImplMembersInjector;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NetArticleDataStoreImpl get() {  
    return MembersInjectors.injectMembers(netArticleDataStoreImplMembersInjector, new NetArticleDataStoreImpl(serviceProvider.get(), cacheProvider.get()));
  }

  public static Factory<NetArticleDataStoreImpl> create(
      MembersInjector<NetArticleDataStoreImpl> netArticleDataStoreImplMembersInjector,
      Provider<IArticleNet> serviceProvider,
      Provider<IArticleCache> cacheProvider) {    
    return new NetArticleDataStoreImpl_Factory(netArticleDataStoreImplMembersInjector, serviceProvider, cacheProvider);
  }
}

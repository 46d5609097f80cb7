/*
 * Dagger factory that builds a new ArticleCacheImpl on each get, passing the disk cache supplied
 * by its provider; unlike the other factories here it runs no member injection.
 */
package com.renlera.czx.data.cache.article;

import com.renlera.czx.data.cache.DiskCacheImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCacheImpl_Factory implements Factory<ArticleCacheImpl> {
  private final Provider<DiskCacheImpl> cacheProvider;

  public ArticleCacheImpl_Factory(Provider<DiskCacheImpl> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ArticleCacheImpl get() {
    return new ArticleCacheImpl(cacheProvider.get());
  }

  public static Factory<ArticleCacheImpl> create(Provider<DiskCacheImpl> cacheProvider) {
    return new ArticleCacheImpl_Factory(cacheProvider);
  }
}

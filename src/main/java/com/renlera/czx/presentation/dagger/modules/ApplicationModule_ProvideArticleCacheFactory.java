/*
 * Dagger factory for the IArticleCache binding. Its get() fetches an ArticleCacheImpl from its
 * provider, passes it to ApplicationModule.provideArticleCache, and returns the result.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.cache.article.ArticleCacheImpl;
import com.renlera.czx.data.cache.article.IArticleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArticleCacheFactory implements Factory<IArticleCache> {
  private final ApplicationModule module;

  private final Provider<ArticleCacheImpl> articleCacheProvider;

  public ApplicationModule_ProvideArticleCacheFactory(
      ApplicationModule module, Provider<ArticleCacheImpl> articleCacheProvider) {
    this.module = module;
    this.articleCacheProvider = articleCacheProvider;
  }

  @Override
  public IArticleCache get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideArticleCache(articleCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only pairs the module with the provider in a new factory.
   */
  public static Factory<IArticleCache> create(
      ApplicationModule module, Provider<ArticleCacheImpl> articleCacheProvider) {
    return new ApplicationModule_ProvideArticleCacheFactory(module, articleCacheProvider);
  }
}

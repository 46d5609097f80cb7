/*
 * Builds ArticleRepositoryImpl objects for injection. get() pulls the data store factory and both
 * mappers from their providers, passes them to the constructor, then lets the members injector set
 * the thread executor. Every call produces a new repository and calls get() once on each provider.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.em.article.ArticleListEntityMapper;
import com.renlera.czx.data.em.general.TokenEntityMapper;
import com.renlera.czx.data.store.article.ArticleDataStoreFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
  /**
   * This injector is applied to each new instance after construction, and it sets the thread
   * executor.
   */
  private final MembersInjector<ArticleRepositoryImpl> articleRepositoryImplMembersInjector;
  private final Provider<ArticleDataStoreFactory> dataStoreFactoryProvider;
  private final Provider<TokenEntityMapper> tokenEntityMapperProvider;
  private final Provider<ArticleListEntityMapper> articleListEntityMapperProvider;

  public ArticleRepositoryImpl_Factory(
      MembersInjector<ArticleRepositoryImpl> articleRepositoryImplMembersInjector,
      Provider<ArticleDataStoreFactory> dataStoreFactoryProvider,
      Provider<TokenEntityMapper> tokenEntityMapperProvider,
      Provider<ArticleListEntityMapper> articleListEntityMapperProvider) {
    this.articleRepositoryImplMembersInjector = articleRepositoryImplMembersInjector;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.tokenEntityMapperProvider = tokenEntityMapperProvider;
    this.articleListEntityMapperProvider = articleListEntityMapperProvider;
  }

  @Override
  public ArticleRepositoryImpl get() {
    // Providers are read in constructor order, with the token mapper before the list mapper.
    // Swapping them would not compile, since the two types differ.
    return MembersInjectors.injectMembers(
        articleRepositoryImplMembersInjector,
        new ArticleRepositoryImpl(
            dataStoreFactoryProvider.get(),
            tokenEntityMapperProvider.get(),
            articleListEntityMapperProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the public
   * constructor.
   */
  public static Factory<ArticleRepositoryImpl> create(
      MembersInjector<ArticleRepositoryImpl> articleRepositoryImplMembersInjector,
      Provider<ArticleDataStoreFactory> dataStoreFactoryProvider,
      Provider<TokenEntityMapper> tokenEntityMapperProvider,
      Provider<ArticleListEntityMapper> articleListEntityMapperProvider) {
    return new ArticleRepositoryImpl_Factory(
        articleRepositoryImplMembersInjector,
        dataStoreFactoryProvider,
        tokenEntityMapperProvider,
        articleListEntityMapperProvider);
  }
}

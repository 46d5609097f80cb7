/*
 * Dagger factory for ArticleDataStoreFactory. get() builds one through its package-private
 * injected constructor from a Context and a NetArticleDataStoreImpl, then runs the members
 * injector over the new object before returning it. create is the static entry point that takes
 * all three collaborators.
 */
package com.renlera.czx.data.store.article;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleDataStoreFactory_Factory implements Factory<ArticleDataStoreFactory> {
  /**
   * Applies any field or method injection after construction; injectMembers returns the same
   * instance it was given.
   */
  private final MembersInjector<ArticleDataStoreFactory> articleDataStoreFactoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<NetArticleDataStoreImpl> apiDataStoreProvider;

  public ArticleDataStoreFactory_Factory(
      MembersInjector<ArticleDataStoreFactory> articleDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<NetArticleDataStoreImpl> apiDataStoreProvider) {  
    this.articleDataStoreFactoryMembersInjector = articleDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.apiDataStoreProvider = apiDataStoreProvider;
  }

  @Override
  public ArticleDataStoreFactory get() {  
    return MembersInjectors.injectMembers(articleDataStoreFactoryMembersInjector, new ArticleDataStoreFactory(contextProvider.get(), apiDataStoreProvider.get()));
  }

  public static Factory<ArticleDataStoreFactory> create(
      MembersInjector<ArticleDataStoreFactory> articleDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<NetArticleDataStoreImpl> apiDataStoreProvider) {    
    return new ArticleDataStoreFactory_Factory(articleDataStoreFactoryMembersInjector, contextProvider, apiDataStoreProvider);
  }
}

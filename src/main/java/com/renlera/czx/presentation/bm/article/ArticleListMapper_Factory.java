/*
 * Dagger factory that builds an ArticleListMapper. Its get() pulls an ArticleMapper from its
 * provider, passes it to the constructor, then runs the members injector on the new mapper and
 * returns it.
 */
package com.renlera.czx.presentation.bm.article;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleListMapper_Factory implements Factory<ArticleListMapper> {
  private final MembersInjector<ArticleListMapper> articleListMapperMembersInjector;

  private final Provider<ArticleMapper> listItemMapperProvider;

  public ArticleListMapper_Factory(
      MembersInjector<ArticleListMapper> articleListMapperMembersInjector,
      Provider<ArticleMapper> listItemMapperProvider) {
    this.articleListMapperMembersInjector = articleListMapperMembersInjector;
    this.listItemMapperProvider = listItemMapperProvider;
  }

  @Override
  public ArticleListMapper get() {
    // Construction comes before member injection because injectMembers works on a finished
    // instance and returns that same object.
    return MembersInjectors.injectMembers(
        articleListMapperMembersInjector, new ArticleListMapper(listItemMapperProvider.get()));
  }

  public static Factory<ArticleListMapper> create(
      MembersInjector<ArticleListMapper> articleListMapperMembersInjector,
      Provider<ArticleMapper> listItemMapperProvider) {
    return new ArticleListMapper_Factory(articleListMapperMembersInjector, listItemMapperProvider);
  }
}

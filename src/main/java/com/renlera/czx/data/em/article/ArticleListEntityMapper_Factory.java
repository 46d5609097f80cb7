/*
 * Dagger factory that creates an ArticleListEntityMapper on each get, passing it the item mapper
 * from its provider and then running member injection on the result before returning it.
 */
package com.renlera.czx.data.em.article;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleListEntityMapper_Factory
    implements Factory<ArticleListEntityMapper> {
  private final MembersInjector<ArticleListEntityMapper>
      articleListEntityMapperMembersInjector;

  /**
   * Supplies the ArticleEntityMapper used as the list item mapper; read once per get call.
   */
  private final Provider<ArticleEntityMapper> listItemMapperProvider;

  public ArticleListEntityMapper_Factory(
      MembersInjector<ArticleListEntityMapper> articleListEntityMapperMembersInjector,
      Provider<ArticleEntityMapper> listItemMapperProvider) {
    this.articleListEntityMapperMembersInjector = articleListEntityMapperMembersInjector;
    this.listItemMapperProvider = listItemMapperProvider;
  }

  @Override
  public ArticleListEntityMapper get() {
    return MembersInjectors.injectMembers(
        articleListEntityMapperMembersInjector,
        new ArticleListEntityMapper(listItemMapperProvider.get()));
  }

  /**
   * Static creator that takes the members injector and the item mapper provider and wraps them in
   * a new factory.
   */
  public static Factory<ArticleListEntityMapper> create(
      MembersInjector<ArticleListEntityMapper> articleListEntityMapperMembersInjector,
      Provider<ArticleEntityMapper> listItemMapperProvider) {
    return new ArticleListEntityMapper_Factory(
        articleListEntityMapperMembersInjector, listItemMapperProvider);
  }
}

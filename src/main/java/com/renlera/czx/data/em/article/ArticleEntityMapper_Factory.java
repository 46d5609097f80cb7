/*
 * Dagger factory that builds an ArticleEntityMapper from the CategoryEntityMapper its provider
 * yields, then applies member injection to the new mapper before returning it.
 */
package com.renlera.czx.data.em.article;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleEntityMapper_Factory implements Factory<ArticleEntityMapper> {
  private final MembersInjector<ArticleEntityMapper> articleEntityMapperMembersInjector;

  private final Provider<CategoryEntityMapper> categoryEntityMapperProvider;

  public ArticleEntityMapper_Factory(
      MembersInjector<ArticleEntityMapper> articleEntityMapperMembersInjector,
      Provider<CategoryEntityMapper> categoryEntityMapperProvider) {
    this.articleEntityMapperMembersInjector = articleEntityMapperMembersInjector;
    this.categoryEntityMapperProvider = categoryEntityMapperProvider;
  }

  @Override
  public ArticleEntityMapper get() {
    // The category mapper is fetched from the provider at each get, so each new article mapper
    // receives whatever that provider returns at that moment.
    return MembersInjectors.injectMembers(
        articleEntityMapperMembersInjector,
        new ArticleEntityMapper(categoryEntityMapperProvider.get()));
  }

  /**
   * Static creator wiring the members injector and the category mapper provider.
   */
  public static Factory<ArticleEntityMapper> create(
      MembersInjector<ArticleEntityMapper> articleEntityMapperMembersInjector,
      Provider<CategoryEntityMapper> categoryEntityMapperProvider) {
    return new ArticleEntityMapper_Factory(
        articleEntityMapperMembersInjector, categoryEntityMapperProvider);
  }
}

/*
 * Dagger factory for ArticleMapper. Each get() obtains a CategoryMapper from its provider,
 * constructs the mapper with it, and runs the members injector on the result before returning it.
 * The static create method only wraps the two arguments in a new factory.
 */
package com.renlera.czx.presentation.bm.article;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleMapper_Factory implements Factory<ArticleMapper> {
  private final MembersInjector<ArticleMapper> articleMapperMembersInjector;

  private final Provider<CategoryMapper> categoryMapperProvider;

  public ArticleMapper_Factory(
      MembersInjector<ArticleMapper> articleMapperMembersInjector,
      Provider<CategoryMapper> categoryMapperProvider) {
    this.articleMapperMembersInjector = articleMapperMembersInjector;
    this.categoryMapperProvider = categoryMapperProvider;
  }

  @Override
  public ArticleMapper get() {
    // injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        articleMapperMembersInjector, new ArticleMapper(categoryMapperProvider.get()));
  }

  public static Factory<ArticleMapper> create(
      MembersInjector<ArticleMapper> articleMapperMembersInjector,
      Provider<CategoryMapper> categoryMapperProvider) {
    return new ArticleMapper_Factory(articleMapperMembersInjector, categoryMapperProvider);
  }
}

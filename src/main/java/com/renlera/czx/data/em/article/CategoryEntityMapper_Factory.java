/*
 * Dagger factory that makes a new CategoryEntityMapper on each get and applies member injection to
 * it before returning; the mapper takes no constructor arguments, so the members injector is the
 * factory's only state.
 */
package com.renlera.czx.data.em.article;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoryEntityMapper_Factory implements Factory<CategoryEntityMapper> {
  private final MembersInjector<CategoryEntityMapper> categoryEntityMapperMembersInjector;

  public CategoryEntityMapper_Factory(
      MembersInjector<CategoryEntityMapper> categoryEntityMapperMembersInjector) {
    this.categoryEntityMapperMembersInjector = categoryEntityMapperMembersInjector;
  }

  @Override
  public CategoryEntityMapper get() {
    return MembersInjectors.injectMembers(
        categoryEntityMapperMembersInjector, new CategoryEntityMapper());
  }

  /**
   * Static creator used to wrap the members injector in a factory.
   */
  public static Factory<CategoryEntityMapper> create(
      MembersInjector<CategoryEntityMapper> categoryEntityMapperMembersInjector) {
    return new CategoryEntityMapper_Factory(categoryEntityMapperMembersInjector);
  }
}

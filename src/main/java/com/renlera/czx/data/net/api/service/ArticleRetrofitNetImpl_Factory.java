/*
 * Builds ArticleRetrofitNetImpl objects for injection. get() creates one with the no-argument
 * constructor, then runs the stored members injector on it before handing it out.
 */
package com.renlera.czx.data.net.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ArticleRetrofitNetImpl_Factory implements Factory<ArticleRetrofitNetImpl> {
  private final MembersInjector<ArticleRetrofitNetImpl> articleRetrofitNetImplMembersInjector;

  public ArticleRetrofitNetImpl_Factory(
      MembersInjector<ArticleRetrofitNetImpl> articleRetrofitNetImplMembersInjector) {
    this.articleRetrofitNetImplMembersInjector = articleRetrofitNetImplMembersInjector;
  }

  @Override
  public ArticleRetrofitNetImpl get() {
    // Each call yields a fresh object, because nothing is cached in this class.
    return MembersInjectors.injectMembers(
        articleRetrofitNetImplMembersInjector, new ArticleRetrofitNetImpl());
  }

  /**
   * Static entry point that does the same as the public constructor.
   */
  public static Factory<ArticleRetrofitNetImpl> create(
      MembersInjector<ArticleRetrofitNetImpl> articleRetrofitNetImplMembersInjector) {
    return new ArticleRetrofitNetImpl_Factory(articleRetrofitNetImplMembersInjector);
  }
}

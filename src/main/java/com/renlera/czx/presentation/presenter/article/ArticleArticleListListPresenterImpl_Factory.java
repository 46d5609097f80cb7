/*
 * Dagger factory for the article list presenter: it keeps providers for the use case and the
 * mapper plus a members injector. Each get() pulls the dependencies, constructs the presenter,
 * then runs member injection on it before returning it.
 */
package com.renlera.czx.presentation.presenter.article;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.presentation.bm.article.ArticleListMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a fresh ArticleArticleListListPresenterImpl on each get(), taking the use case and the
 * list mapper from their providers.
 */
public final class ArticleArticleListListPresenterImpl_Factory
    implements Factory<ArticleArticleListListPresenterImpl> {
  /**
   * Applied after the constructor returns, so any injected members are set on a fully built
   * presenter.
   */
  private final MembersInjector<ArticleArticleListListPresenterImpl>
      articleArticleListListPresenterImplMembersInjector;

  /**
   * Supplies the use case bound under the article list name; each get() calls it once, so its
   * scoping decides whether presenters share a use case.
   */
  private final Provider<UseCase<Listable, ArticleListModel>> useCaseProvider;

  private final Provider<ArticleListMapper> mapperProvider;

  public ArticleArticleListListPresenterImpl_Factory(
      MembersInjector<ArticleArticleListListPresenterImpl>
          articleArticleListListPresenterImplMembersInjector,
      Provider<UseCase<Listable, ArticleListModel>> useCaseProvider,
      Provider<ArticleListMapper> mapperProvider) {
    this.articleArticleListListPresenterImplMembersInjector =
        articleArticleListListPresenterImplMembersInjector;
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ArticleArticleListListPresenterImpl get() {
    // Provider order matches the constructor: use case, then mapper. Members are injected after
    // construction.
    return MembersInjectors.injectMembers(
        articleArticleListListPresenterImplMembersInjector,
        new ArticleArticleListListPresenterImpl(useCaseProvider.get(), mapperProvider.get()));
  }

  /**
   * Static counterpart of the constructor; it does no work beyond wrapping the three arguments in
   * a new factory.
   */
  public static Factory<ArticleArticleListListPresenterImpl> create(
      MembersInjector<ArticleArticleListListPresenterImpl>
          articleArticleListListPresenterImplMembersInjector,
      Provider<UseCase<Listable, ArticleListModel>> useCaseProvider,
      Provider<ArticleListMapper> mapperProvider) {
    return new ArticleArticleListListPresenterImpl_Factory(
        articleArticleListListPresenterImplMembersInjector, useCaseProvider, mapperProvider);
  }
}

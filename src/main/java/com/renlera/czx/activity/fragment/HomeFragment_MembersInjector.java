/*
 * Fills HomeFragment's mArticlesPresenter from a Provider, taking a presenter from it on each
 * injection. injectMembers throws NullPointerException for a null fragment before touching it.
 */
package com.renlera.czx.activity.fragment;

import com.renlera.czx.presentation.presenter.article.ArticleArticleListListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ArticleArticleListListPresenterImpl> mArticlesPresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<ArticleArticleListListPresenterImpl> mArticlesPresenterProvider) {
    this.mArticlesPresenterProvider = mArticlesPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ArticleArticleListListPresenterImpl> mArticlesPresenterProvider) {
    return new HomeFragment_MembersInjector(mArticlesPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mArticlesPresenter = mArticlesPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but for a caller-supplied provider and without the null
   * check.
   */
  public static void injectMArticlesPresenter(HomeFragment instance,
      Provider<ArticleArticleListListPresenterImpl> mArticlesPresenterProvider) {
    instance.mArticlesPresenter = mArticlesPresenterProvider.get();
  }
}

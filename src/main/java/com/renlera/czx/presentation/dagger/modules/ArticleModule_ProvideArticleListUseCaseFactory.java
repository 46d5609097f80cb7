/*
 * Dagger factory for the use case bound as article_article_list. Its get() obtains an
 * ArticleArticleListUseCaseImpl from its provider, passes it to
 * ArticleModule.provideArticleListUseCase, and returns it typed as UseCase<Listable,
 * ArticleListModel>.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.interactor.article.ArticleArticleListUseCaseImpl;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleModule_ProvideArticleListUseCaseFactory
    implements Factory<UseCase<Listable, ArticleListModel>> {
  private final ArticleModule module;

  private final Provider<ArticleArticleListUseCaseImpl> useCaseProvider;

  public ArticleModule_ProvideArticleListUseCaseFactory(
      ArticleModule module, Provider<ArticleArticleListUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UseCase<Listable, ArticleListModel> get() {
    // The provision carries no scope, so every get() asks the provider again; a null result makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideArticleListUseCase(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create wraps the module and provider in a new factory.
   */
  public static Factory<UseCase<Listable, ArticleListModel>> create(
      ArticleModule module, Provider<ArticleArticleListUseCaseImpl> useCaseProvider) {
    return new ArticleModule_ProvideArticleListUseCaseFactory(module, useCaseProvider);
  }
}

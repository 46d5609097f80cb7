/*
 * Dagger factory for the use case bound as article_token. Its get() takes an
 * ArticleTokenUseCaseImpl from its provider, passes it to ArticleModule.provideTokenUseCase, and
 * returns it as UseCase<Object, TokenModel>.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.interactor.article.ArticleTokenUseCaseImpl;
import com.renlera.czx.domain.model.general.TokenModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleModule_ProvideTokenUseCaseFactory
    implements Factory<UseCase<Object, TokenModel>> {
  private final ArticleModule module;

  private final Provider<ArticleTokenUseCaseImpl> useCaseProvider;

  public ArticleModule_ProvideTokenUseCaseFactory(
      ArticleModule module, Provider<ArticleTokenUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UseCase<Object, TokenModel> get() {
    // A null result from the module method makes checkNotNull throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideTokenUseCase(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps its arguments in a new factory.
   */
  public static Factory<UseCase<Object, TokenModel>> create(
      ArticleModule module, Provider<ArticleTokenUseCaseImpl> useCaseProvider) {
    return new ArticleModule_ProvideTokenUseCaseFactory(module, useCaseProvider);
  }
}

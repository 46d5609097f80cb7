/*
 * Dagger factory for the IArticleRepository binding. Each get() takes an ArticleRepositoryImpl
 * from its provider, hands it to ApplicationModule.provideArticleRepository, and returns what that
 * method gives back.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.repository.ArticleRepositoryImpl;
import com.renlera.czx.domain.repository.IArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArticleRepositoryFactory
    implements Factory<IArticleRepository> {
  private final ApplicationModule module;

  private final Provider<ArticleRepositoryImpl> repositoryProvider;

  public ApplicationModule_ProvideArticleRepositoryFactory(
      ApplicationModule module, Provider<ArticleRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IArticleRepository get() {
    // A null from the module method raises a NullPointerException carrying this message, because
    // the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideArticleRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create just wraps the module and provider in a new factory.
   */
  public static Factory<IArticleRepository> create(
      ApplicationModule module, Provider<ArticleRepositoryImpl> repositoryProvider) {
    return new ApplicationModule_ProvideArticleRepositoryFactory(module, repositoryProvider);
  }
}

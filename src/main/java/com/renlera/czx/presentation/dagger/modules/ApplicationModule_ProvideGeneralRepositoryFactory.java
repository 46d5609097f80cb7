/*
 * Dagger factory for the IGeneralRepository binding. Its get() takes a GeneralRepositoryImpl from
 * its provider, runs it through ApplicationModule.provideGeneralRepository, and returns the
 * result.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.repository.GeneralRepositoryImpl;
import com.renlera.czx.domain.repository.IGeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeneralRepositoryFactory
    implements Factory<IGeneralRepository> {
  private final ApplicationModule module;

  private final Provider<GeneralRepositoryImpl> repositoryProvider;

  public ApplicationModule_ProvideGeneralRepositoryFactory(
      ApplicationModule module, Provider<GeneralRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IGeneralRepository get() {
    // The provider is asked first, then the module method runs, then the null check; a null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeneralRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps its two arguments in a new factory.
   */
  public static Factory<IGeneralRepository> create(
      ApplicationModule module, Provider<GeneralRepositoryImpl> repositoryProvider) {
    return new ApplicationModule_ProvideGeneralRepositoryFactory(module, repositoryProvider);
  }
}

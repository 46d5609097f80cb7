/*
 * Dagger factory for the PostExecutionThread binding. Its get() pulls a UIThread from its provider
 * and returns it through ApplicationModule.providePostExecutor.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.presentation.dagger.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutorFactory
    implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutorFactory(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // Because the provision is not @Nullable, checkNotNull throws a NullPointerException with this
    // message if the module hands back null.
    return Preconditions.checkNotNull(
        module.providePostExecutor(uiThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create wraps the module and the UIThread provider in a new factory.
   */
  public static Factory<PostExecutionThread> create(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutorFactory(module, uiThreadProvider);
  }
}

/*
 * Dagger factory for the ThreadExecutor binding. Its get() pulls a JobExecutor from its provider
 * and returns it through ApplicationModule.provideThreadExecutor.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.executor.JobExecutor;
import com.renlera.czx.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory
    implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  /**
   * Supplies the JobExecutor on each get(), and the module method receives whatever instance it
   * yields.
   */
  private final Provider<JobExecutor> executorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module, Provider<JobExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // A null from provideThreadExecutor makes checkNotNull throw a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only pairs the module with the JobExecutor provider in a new factory.
   */
  public static Factory<ThreadExecutor> create(
      ApplicationModule module, Provider<JobExecutor> executorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, executorProvider);
  }
}

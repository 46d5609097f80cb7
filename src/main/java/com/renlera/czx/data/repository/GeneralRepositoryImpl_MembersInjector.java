/*
 * Completes GeneralRepositoryImpl objects after construction by passing a thread executor from its
 * provider into the inherited provideThreadExecutor method.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.domain.executor.ThreadExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralRepositoryImpl_MembersInjector implements MembersInjector<GeneralRepositoryImpl> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public GeneralRepositoryImpl_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
  }

  public static MembersInjector<GeneralRepositoryImpl> create(
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new GeneralRepositoryImpl_MembersInjector(threadExecutorProvider);
  }

  @Override
  public void injectMembers(GeneralRepositoryImpl instance) {
    // A null instance fails at once with NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once for each instance injected.
    instance.provideThreadExecutor(threadExecutorProvider.get());
  }
}

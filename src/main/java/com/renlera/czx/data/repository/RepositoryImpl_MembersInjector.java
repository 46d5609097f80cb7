/*
 * Completes RepositoryImpl objects of any D and F after construction. It hands a thread executor
 * from the provider to provideThreadExecutor, the same step the article and general injectors
 * perform for their subclasses.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.store.DataStoreFactoryImpl;
import com.renlera.czx.data.store.IDataStore;
import com.renlera.czx.domain.executor.ThreadExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryImpl_MembersInjector<D extends IDataStore, F extends DataStoreFactoryImpl<D>>
    implements MembersInjector<RepositoryImpl<D, F>> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public RepositoryImpl_MembersInjector(Provider<ThreadExecutor> threadExecutorProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
  }

  /**
   * Generic factory method, so callers get a correctly typed injector without naming the class's
   * type arguments.
   */
  public static <D extends IDataStore, F extends DataStoreFactoryImpl<D>>
      MembersInjector<RepositoryImpl<D, F>> create(
          Provider<ThreadExecutor> threadExecutorProvider) {
    return new RepositoryImpl_MembersInjector<D, F>(threadExecutorProvider);
  }

  @Override
  public void injectMembers(RepositoryImpl<D, F> instance) {
    // A null instance is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.provideThreadExecutor(threadExecutorProvider.get());
  }
}

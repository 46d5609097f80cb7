/*
 * Builds RepositoryImpl objects for any pairing of data store type D and factory type F, where F
 * must be a DataStoreFactoryImpl of that same D. get() takes a factory from the provider,
 * constructs the repository with it, then runs the members injector on the result. Each call makes
 * a new repository.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.store.DataStoreFactoryImpl;
import com.renlera.czx.data.store.IDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RepositoryImpl_Factory<D extends IDataStore, F extends DataStoreFactoryImpl<D>>
    implements Factory<RepositoryImpl<D, F>> {
  private final MembersInjector<RepositoryImpl<D, F>> repositoryImplMembersInjector;
  private final Provider<F> dataStoreFactoryProvider;

  public RepositoryImpl_Factory(
      MembersInjector<RepositoryImpl<D, F>> repositoryImplMembersInjector,
      Provider<F> dataStoreFactoryProvider) {
    this.repositoryImplMembersInjector = repositoryImplMembersInjector;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public RepositoryImpl<D, F> get() {
    return MembersInjectors.injectMembers(
        repositoryImplMembersInjector, new RepositoryImpl<D, F>(dataStoreFactoryProvider.get()));
  }

  /**
   * The type arguments are inferred from the arguments passed and keep the class's bounds on D and
   * F.
   */
  public static <D extends IDataStore, F extends DataStoreFactoryImpl<D>>
      Factory<RepositoryImpl<D, F>> create(
          MembersInjector<RepositoryImpl<D, F>> repositoryImplMembersInjector,
          Provider<F> dataStoreFactoryProvider) {
    return new RepositoryImpl_Factory<D, F>(repositoryImplMembersInjector, dataStoreFactoryProvider);
  }
}

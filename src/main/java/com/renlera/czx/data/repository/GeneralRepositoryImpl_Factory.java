/*
 * Builds GeneralRepositoryImpl objects for injection. get() takes the data store factory and the
 * token mapper from their providers, passes them to the constructor, then lets the members
 * injector set the thread executor. Each call makes a new repository.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.em.general.TokenEntityMapper;
import com.renlera.czx.data.store.general.GeneralDataStoreFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GeneralRepositoryImpl_Factory implements Factory<GeneralRepositoryImpl> {
  /**
   * This injector is applied to each new instance after construction.
   */
  private final MembersInjector<GeneralRepositoryImpl> generalRepositoryImplMembersInjector;
  private final Provider<GeneralDataStoreFactory> dataStoreFactoryProvider;
  private final Provider<TokenEntityMapper> tokenEntityMapperProvider;

  public GeneralRepositoryImpl_Factory(
      MembersInjector<GeneralRepositoryImpl> generalRepositoryImplMembersInjector,
      Provider<GeneralDataStoreFactory> dataStoreFactoryProvider,
      Provider<TokenEntityMapper> tokenEntityMapperProvider) {
    this.generalRepositoryImplMembersInjector = generalRepositoryImplMembersInjector;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.tokenEntityMapperProvider = tokenEntityMapperProvider;
  }

  @Override
  public GeneralRepositoryImpl get() {
    // Constructor arguments come in declared order, the data store factory first and then the
    // token mapper. Each provider is asked once per call.
    return MembersInjectors.injectMembers(
        generalRepositoryImplMembersInjector,
        new GeneralRepositoryImpl(
            dataStoreFactoryProvider.get(), tokenEntityMapperProvider.get()));
  }

  /**
   * Static entry point that mirrors the public constructor.
   */
  public static Factory<GeneralRepositoryImpl> create(
      MembersInjector<GeneralRepositoryImpl> generalRepositoryImplMembersInjector,
      Provider<GeneralDataStoreFactory> dataStoreFactoryProvider,
      Provider<TokenEntityMapper> tokenEntityMapperProvider) {
    return new GeneralRepositoryImpl_Factory(
        generalRepositoryImplMembersInjector, dataStoreFactoryProvider, tokenEntityMapperProvider);
  }
}

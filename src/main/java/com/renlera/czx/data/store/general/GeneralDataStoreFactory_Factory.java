/*
 * Dagger provider for GeneralDataStoreFactory. Each get() call reads a Context and a
 * NetGeneralDataStoreImpl from their providers, constructs the factory, then passes it through the
 * members injector before returning it.
 */
package com.renlera.czx.data.store.general;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GeneralDataStoreFactory_Factory implements Factory<GeneralDataStoreFactory> {
  private final MembersInjector<GeneralDataStoreFactory> generalDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<NetGeneralDataStoreImpl> apiDataStoreProvider;

  public GeneralDataStoreFactory_Factory(
      MembersInjector<GeneralDataStoreFactory> generalDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<NetGeneralDataStoreImpl> apiDataStoreProvider) {
    this.generalDataStoreFactoryMembersInjector = generalDataStoreFactoryMembersInjector;
    this.contextProvider = contextProvider;
    this.apiDataStoreProvider = apiDataStoreProvider;
  }

  @Override
  public GeneralDataStoreFactory get() {
    // Providers are read on every call and no instance is kept here, so each call builds a new
    // factory. Members injection runs only after the constructor has finished.
    return MembersInjectors.injectMembers(generalDataStoreFactoryMembersInjector, new GeneralDataStoreFactory(contextProvider.get(), apiDataStoreProvider.get()));
  }

  /**
   * Only stores the three arguments; no provider is read until get() is called.
   */
  public static Factory<GeneralDataStoreFactory> create(MembersInjector<GeneralDataStoreFactory> generalDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<NetGeneralDataStoreImpl> apiDataStoreProvider) {  
      return new GeneralDataStoreFactory_Factory(generalDataStoreFactoryMembersInjector, contextProvider, apiDataStoreProvider);
  }
}

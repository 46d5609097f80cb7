/*
 * Dagger provider for NetGeneralDataStoreImpl. Each get() reads an IGeneralNet from its provider,
 * constructs the store, and passes it through the members injector before returning it.
 */
package com.renlera.czx.data.store.general;

import com.renlera.czx.data.net.ins.IGeneralNet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NetGeneralDataStoreImpl_Factory implements Factory<NetGeneralDataStoreImpl> {
  private final MembersInjector<NetGeneralDataStoreImpl> netGeneralDataStoreImplMembersInjector;
  private final Provider<IGeneralNet> serviceProvider;

  public NetGeneralDataStoreImpl_Factory(
      MembersInjector<NetGeneralDataStoreImpl> netGeneralDataStoreImplMembersInjector, Provider<IGeneralNet> serviceProvider) {
    this.netGeneralDataStoreImplMembersInjector = netGeneralDataStoreImplMembersInjector;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NetGeneralDataStoreImpl get() {
    // This factory keeps no instance itself, so each call constructs a new store from a freshly
    // read service.
    return MembersInjectors.injectMembers(netGeneralDataStoreImplMembersInjector, new NetGeneralDataStoreImpl(serviceProvider.get()));
  }

  /**
   * Only stores the two arguments; nothing is resolved at creation time.
   */
  public static Factory<NetGeneralDataStoreImpl> create(MembersInjector<NetGeneralDataStoreImpl> netGeneralDataStoreImplMembersInjector, Provider<IGeneralNet> serviceProvider) {  
      return new NetGeneralDataStoreImpl_Factory(netGeneralDataStoreImplMembersInjector, serviceProvider);
  }
}

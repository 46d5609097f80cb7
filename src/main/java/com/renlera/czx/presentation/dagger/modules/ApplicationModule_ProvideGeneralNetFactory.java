/*
 * Dagger factory for the IGeneralNet binding. Its get() obtains a GeneralRetrofitNetImpl from its
 * provider and returns it through ApplicationModule.provideGeneralNet.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.data.net.api.service.GeneralRetrofitNetImpl;
import com.renlera.czx.data.net.ins.IGeneralNet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeneralNetFactory implements Factory<IGeneralNet> {
  private final ApplicationModule module;

  private final Provider<GeneralRetrofitNetImpl> netProvider;

  public ApplicationModule_ProvideGeneralNetFactory(
      ApplicationModule module, Provider<GeneralRetrofitNetImpl> netProvider) {
    this.module = module;
    this.netProvider = netProvider;
  }

  @Override
  public IGeneralNet get() {
    // checkNotNull turns a null provision into a NullPointerException with this message rather
    // than letting null reach the injection site.
    return Preconditions.checkNotNull(
        module.provideGeneralNet(netProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create builds a new factory from the module and provider.
   */
  public static Factory<IGeneralNet> create(
      ApplicationModule module, Provider<GeneralRetrofitNetImpl> netProvider) {
    return new ApplicationModule_ProvideGeneralNetFactory(module, netProvider);
  }
}

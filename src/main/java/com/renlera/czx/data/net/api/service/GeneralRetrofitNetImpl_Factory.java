/*
 * Builds GeneralRetrofitNetImpl objects for injection. get() creates one with the no-argument
 * constructor, then runs the stored members injector on it before handing it out.
 */
package com.renlera.czx.data.net.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GeneralRetrofitNetImpl_Factory implements Factory<GeneralRetrofitNetImpl> {
  private final MembersInjector<GeneralRetrofitNetImpl> generalRetrofitNetImplMembersInjector;

  public GeneralRetrofitNetImpl_Factory(
      MembersInjector<GeneralRetrofitNetImpl> generalRetrofitNetImplMembersInjector) {
    this.generalRetrofitNetImplMembersInjector = generalRetrofitNetImplMembersInjector;
  }

  @Override
  public GeneralRetrofitNetImpl get() {
    // Each call yields a fresh object, because nothing is cached in this class.
    return MembersInjectors.injectMembers(
        generalRetrofitNetImplMembersInjector, new GeneralRetrofitNetImpl());
  }

  /**
   * Static entry point that does the same as the public constructor.
   */
  public static Factory<GeneralRetrofitNetImpl> create(
      MembersInjector<GeneralRetrofitNetImpl> generalRetrofitNetImplMembersInjector) {
    return new GeneralRetrofitNetImpl_Factory(generalRetrofitNetImplMembersInjector);
  }
}

/*
 * Dagger factory that creates a new ResponseEntityMapper on each get and then applies member
 * injection to it; the mapper has no constructor dependencies, so the members injector is the only
 * input.
 */
package com.renlera.czx.data.em;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResponseEntityMapper_Factory implements Factory<ResponseEntityMapper> {
  private final MembersInjector<ResponseEntityMapper> responseEntityMapperMembersInjector;

  public ResponseEntityMapper_Factory(
      MembersInjector<ResponseEntityMapper> responseEntityMapperMembersInjector) {
    this.responseEntityMapperMembersInjector = responseEntityMapperMembersInjector;
  }

  @Override
  public ResponseEntityMapper get() {
    return MembersInjectors.injectMembers(
        responseEntityMapperMembersInjector, new ResponseEntityMapper());
  }

  /**
   * Static creator taking the members injector the component supplies.
   */
  public static Factory<ResponseEntityMapper> create(
      MembersInjector<ResponseEntityMapper> responseEntityMapperMembersInjector) {
    return new ResponseEntityMapper_Factory(responseEntityMapperMembersInjector);
  }
}

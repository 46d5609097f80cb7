/*
 * Dagger factory that supplies ResponseMapper instances to the object graph.
 */
package com.renlera.czx.presentation.bm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResponseMapper_Factory implements Factory<ResponseMapper> {
  private final MembersInjector<ResponseMapper> responseMapperMembersInjector;

  public ResponseMapper_Factory(MembersInjector<ResponseMapper> responseMapperMembersInjector) {
    this.responseMapperMembersInjector = responseMapperMembersInjector;
  }

  @Override
  public ResponseMapper get() {
    return MembersInjectors.injectMembers(
        responseMapperMembersInjector, new ResponseMapper());
  }

  public static Factory<ResponseMapper> create(
      MembersInjector<ResponseMapper> responseMapperMembersInjector) {
    return new ResponseMapper_Factory(responseMapperMembersInjector);
  }
}

/*
 * Dagger factory for TokenMapper. Its get() constructs the mapper with no arguments, lets the
 * members injector fill it, and returns that same instance; create only wraps the injector in a
 * new factory.
 */
package com.renlera.czx.presentation.bm.general;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TokenMapper_Factory implements Factory<TokenMapper> {
  private final MembersInjector<TokenMapper> tokenMapperMembersInjector;

  public TokenMapper_Factory(MembersInjector<TokenMapper> tokenMapperMembersInjector) {
    this.tokenMapperMembersInjector = tokenMapperMembersInjector;
  }

  @Override
  public TokenMapper get() {
    return MembersInjectors.injectMembers(tokenMapperMembersInjector, new TokenMapper());
  }

  public static Factory<TokenMapper> create(
      MembersInjector<TokenMapper> tokenMapperMembersInjector) {
    return new TokenMapper_Factory(tokenMapperMembersInjector);
  }
}

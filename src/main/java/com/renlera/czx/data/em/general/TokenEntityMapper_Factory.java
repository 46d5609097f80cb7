/*
 * Dagger factory for TokenEntityMapper: every get() constructs a new mapper with the no-argument
 * constructor and applies the stored members injector before returning it. Any caching of
 * instances happens outside this class; create() only wraps the injector.
 */
package com.renlera.czx.data.em.general;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TokenEntityMapper_Factory implements Factory<TokenEntityMapper> {
  private final MembersInjector<TokenEntityMapper> tokenEntityMapperMembersInjector;

  public TokenEntityMapper_Factory(
      MembersInjector<TokenEntityMapper> tokenEntityMapperMembersInjector) {
    this.tokenEntityMapperMembersInjector = tokenEntityMapperMembersInjector;
  }

  @Override
  public TokenEntityMapper get() {
    return MembersInjectors.injectMembers(
        tokenEntityMapperMembersInjector, new TokenEntityMapper());
  }

  public static Factory<TokenEntityMapper> create(
      MembersInjector<TokenEntityMapper> tokenEntityMapperMembersInjector) {
    return new TokenEntityMapper_Factory(tokenEntityMapperMembersInjector);
  }
}

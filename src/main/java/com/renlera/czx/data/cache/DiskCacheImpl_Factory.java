/*
 * Dagger factory that builds DiskCacheImpl from an injected Context, then runs member injection on
 * the new instance before returning it.
 */
package com.renlera.czx.data.cache;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiskCacheImpl_Factory implements Factory<DiskCacheImpl> {
  private final MembersInjector<DiskCacheImpl> diskCacheImplMembersInjector;
  private final Provider<Context> contextProvider;

  public DiskCacheImpl_Factory(
      MembersInjector<DiskCacheImpl> diskCacheImplMembersInjector, Provider<Context> contextProvider) {
    this.diskCacheImplMembersInjector = diskCacheImplMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCacheImpl get() {
    // Each call builds a new instance from the provider's current context; member injection then
    // runs on that instance and it is returned.
    return MembersInjectors.injectMembers(
        diskCacheImplMembersInjector, new DiskCacheImpl(contextProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<DiskCacheImpl> create(
      MembersInjector<DiskCacheImpl> diskCacheImplMembersInjector,
      Provider<Context> contextProvider) {
    return new DiskCacheImpl_Factory(diskCacheImplMembersInjector, contextProvider);
  }
}

/*
 * Hands out the module's Context on every get(), without caching, so each injection point calls
 * the module again.
 */
package com.renlera.czx.presentation.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Context binding. It delegates to ApplicationModule.provideApplication.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module throws a NullPointerException with this message here instead of
    // reaching the injected class.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}

package com.renlera.czx.presentation.dagger;

import dagger.internal.Factory;

/**
 * Dagger factory. UIThread has no dependencies, so one enum constant serves every call; each get()
 * still builds a new UIThread.
 */
public enum UIThread_Factory implements Factory<UIThread> {
  INSTANCE;

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}

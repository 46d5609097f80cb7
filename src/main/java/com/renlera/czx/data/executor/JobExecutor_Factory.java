package com.renlera.czx.data.executor;

import dagger.internal.Factory;

/**
 * Dagger factory. JobExecutor has no dependencies, so one enum constant serves every call; each
 * get() still builds a new JobExecutor.
 */
public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}

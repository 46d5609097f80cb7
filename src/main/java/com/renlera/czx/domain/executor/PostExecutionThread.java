/*
 * Supplies an RxJava Scheduler, which use cases receive alongside a ThreadExecutor.
 */
package com.renlera.czx.domain.executor;

import rx.Scheduler;

public interface PostExecutionThread {
  Scheduler getScheduler();
}

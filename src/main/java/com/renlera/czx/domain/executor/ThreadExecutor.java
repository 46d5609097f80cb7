/*
 * Adds no methods to Executor; its own type lets injection bind a distinct executor.
 */
package com.renlera.czx.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {}

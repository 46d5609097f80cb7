/*
 * Runs each submitted Runnable on a pool of at most three daemon threads; execute hands the job to
 * the pool and returns at once.
 */
package com.renlera.czx.data.executor;

import com.renlera.czx.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * package: com.renlera.czx.data.executor
 * description: 后台线程池，use cases do their work here
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

    /**
     * Core and maximum size are both 3 and the queue is unbounded, so jobs beyond three wait in
     * order and the pool never grows; the keep-alive therefore has no effect on the core threads.
     */
    private static final int POOL_SIZE = 3;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    JobExecutor() {
        this.threadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

    /**
     * Daemon threads, so pending jobs never keep the process alive.
     */
    private static class JobThreadFactory implements ThreadFactory {
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named job_executor_0, job_executor_1 and so on; a thread that replaces
            // one lost to a failed job takes the next number.
            Thread thread = new Thread(runnable, "job_executor_" + counter.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}

package com.renlera.czx.presentation.dagger;

import android.os.Handler;
import android.os.Looper;

import com.renlera.czx.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The Android main thread as a Scheduler: work is posted to the main looper's Handler.
 */
@Singleton
public class UIThread implements PostExecutionThread {

    private final Scheduler scheduler;

    @Inject
    UIThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.scheduler = Schedulers.from(handler::post);
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }
}

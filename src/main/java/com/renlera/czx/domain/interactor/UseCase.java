package com.renlera.czx.domain.interactor;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Base use case: RQM is the request model, RPM the response model. execute() does the work on the
 * ThreadExecutor and delivers the results on the PostExecutionThread.
 */
public abstract class UseCase<RQM, RPM> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<RPM> buildUseCaseObservable(RQM... requestModels);

    public void execute(Subscriber<RPM> subscriber, RQM... requestModels) {
        buildUseCaseObservable(requestModels)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }
}

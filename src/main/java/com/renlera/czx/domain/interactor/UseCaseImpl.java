/*
 * Base for use cases that hold one repository of type T. The constructor passes the executor and
 * scheduler up to UseCase and keeps the repository. Subclasses read the repository through
 * getRepository() when building their Observable.
 */
package com.renlera.czx.domain.interactor;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;

import rx.Observable;

public abstract class UseCaseImpl<T, RQM, RPM>
    extends UseCase<RQM, RPM> {

  private T repository;

  public UseCaseImpl(T repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  protected T getRepository() {
    return repository;
  }

  @Override
  protected abstract Observable<RPM> buildUseCaseObservable(RQM... requestModels);
}

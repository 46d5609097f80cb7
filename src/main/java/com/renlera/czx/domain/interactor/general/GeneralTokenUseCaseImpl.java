/*
 * Token use case built on the general repository. Like the article token variant, it ignores
 * request models and returns the repository's token() Observable of TokenModel.
 */
package com.renlera.czx.domain.interactor.general;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.interactor.UseCaseImpl;
import com.renlera.czx.domain.model.general.TokenModel;
import com.renlera.czx.domain.repository.IGeneralRepository;

import javax.inject.Inject;

import rx.Observable;

public class GeneralTokenUseCaseImpl
    extends UseCaseImpl<IGeneralRepository, Object, TokenModel> {

  @Inject
  GeneralTokenUseCaseImpl(IGeneralRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(repository, threadExecutor, postExecutionThread);
  }

  @Override
  protected Observable<TokenModel> buildUseCaseObservable(Object... requestModels) {
    // The varargs array is not read, so calling with zero arguments is valid here, unlike the
    // article-list use case, which needs at least one.
    return getRepository().token();
  }
}

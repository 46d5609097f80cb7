/*
 * Token use case built on the article repository. It ignores every request model and returns the
 * repository's token() Observable of TokenModel unchanged.
 */
package com.renlera.czx.domain.interactor.article;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.interactor.UseCaseImpl;
import com.renlera.czx.domain.model.general.TokenModel;
import com.renlera.czx.domain.repository.IArticleRepository;

import javax.inject.Inject;

import rx.Observable;

public class ArticleTokenUseCaseImpl
    extends UseCaseImpl<IArticleRepository, Object, TokenModel> {

  @Inject
  ArticleTokenUseCaseImpl(IArticleRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(repository, threadExecutor, postExecutionThread);
  }

  @Override
  protected Observable<TokenModel> buildUseCaseObservable(Object... requestModels) {
    // requestModels is never read, so callers may pass no arguments or any values. The executor
    // and scheduler handed to the superclass are the only other inputs.
    return getRepository().token();
  }
}

/*
 * Article-list use case. It forwards the first Listable request model to the injected article
 * repository's articleList call and returns the resulting Observable of ArticleListModel
 * unchanged.
 */
package com.renlera.czx.domain.interactor.article;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.interactor.UseCaseImpl;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.repository.IArticleRepository;

import javax.inject.Inject;

import rx.Observable;

public class ArticleArticleListUseCaseImpl
    extends UseCaseImpl<IArticleRepository, Listable, ArticleListModel> {
  @Inject
  ArticleArticleListUseCaseImpl(IArticleRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(repository, threadExecutor, postExecutionThread);
  }

  @Override
  protected Observable<ArticleListModel> buildUseCaseObservable(Listable... requestModels) {
    // Only requestModels[0] is read and extra models are ignored. Callers must pass at least one
    // model, since an empty array makes this index throw ArrayIndexOutOfBoundsException.
    return getRepository().articleList(requestModels[0]);
  }
}

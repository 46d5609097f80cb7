/*
 * Dagger provider for ArticleArticleListUseCaseImpl. It holds providers for the article
 * repository, the thread executor and the post-execution thread. Each get() resolves all three,
 * builds a new use case, and runs members injection on it before returning it.
 */
package com.renlera.czx.domain.interactor.article;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.repository.IArticleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ArticleArticleListUseCaseImpl_Factory implements Factory<ArticleArticleListUseCaseImpl> {
  private final MembersInjector<ArticleArticleListUseCaseImpl> articleArticleListUseCaseImplMembersInjector;
  private final Provider<IArticleRepository> repositoryProvider;
  /**
   * Supplies the ThreadExecutor, which is passed second to the use-case constructor; the Scheduler
   * holder comes from postSchedulerProvider.
   */
  private final Provider<ThreadExecutor> threadSchedulerProvider;
  private final Provider<PostExecutionThread> postSchedulerProvider;

  public ArticleArticleListUseCaseImpl_Factory(
      MembersInjector<ArticleArticleListUseCaseImpl> articleArticleListUseCaseImplMembersInjector, Provider<IArticleRepository> repositoryProvider, Provider<ThreadExecutor> threadSchedulerProvider, Provider<PostExecutionThread> postSchedulerProvider) {
    this.articleArticleListUseCaseImplMembersInjector = articleArticleListUseCaseImplMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public ArticleArticleListUseCaseImpl get() {
    // Providers are read in constructor-argument order: repository, then executor, then
    // post-execution thread. No instance is cached, so every call yields a new use case.
    return MembersInjectors.injectMembers(articleArticleListUseCaseImplMembersInjector, new ArticleArticleListUseCaseImpl(repositoryProvider.get(), threadSchedulerProvider.get(), postSchedulerProvider.get()));
  }

  /**
   * Only wraps the given members injector and providers; nothing is resolved until get() runs.
   */
  public static Factory<ArticleArticleListUseCaseImpl> create(MembersInjector<ArticleArticleListUseCaseImpl> articleArticleListUseCaseImplMembersInjector, Provider<IArticleRepository> repositoryProvider, Provider<ThreadExecutor> threadSchedulerProvider, Provider<PostExecutionThread> postSchedulerProvider) {  
      return new ArticleArticleListUseCaseImpl_Factory(articleArticleListUseCaseImplMembersInjector, repositoryProvider, threadSchedulerProvider, postSchedulerProvider);
  }
}

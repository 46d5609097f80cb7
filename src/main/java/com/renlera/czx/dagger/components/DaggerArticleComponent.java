/*
 * Builds the per-screen graph behind ArticleComponent on top of an existing ApplicationComponent.
 * The Builder needs that ApplicationComponent and falls back to a default ArticleModule.
 * initialize wires three bridge providers that forward to the parent's articleRepository(),
 * threadScheduler() and postScheduler(), feeds them into the article list use case, and joins that
 * use case with the mapper chain into the presenter that inject(HomeFragment) places in the
 * fragment. No provider here is wrapped in DoubleCheck, so this component adds no caching of its
 * own; any sharing comes from the parent's cached objects.
 */
package com.renlera.czx.dagger.components;

import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.fragment.HomeFragment;
import com.renlera.czx.activity.fragment.HomeFragment_MembersInjector;
import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.interactor.article.ArticleArticleListUseCaseImpl;
import com.renlera.czx.domain.interactor.article.ArticleArticleListUseCaseImpl_Factory;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.repository.IArticleRepository;
import com.renlera.czx.presentation.bm.article.ArticleListMapper;
import com.renlera.czx.presentation.bm.article.ArticleListMapper_Factory;
import com.renlera.czx.presentation.bm.article.ArticleMapper;
import com.renlera.czx.presentation.bm.article.ArticleMapper_Factory;
import com.renlera.czx.presentation.bm.article.CategoryMapper;
import com.renlera.czx.presentation.bm.article.CategoryMapper_Factory;
import com.renlera.czx.presentation.dagger.modules.ArticleModule;
import com.renlera.czx.presentation.dagger.modules.ArticleModule_ProvideArticleListUseCaseFactory;
import com.renlera.czx.presentation.presenter.article.ArticleArticleListListPresenterImpl;
import com.renlera.czx.presentation.presenter.article.ArticleArticleListListPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleComponent implements ArticleComponent {
    /**
     * The first three fields bridge to the parent component; the rest are built from module and
     * factory classes.
     */
    private Provider<IArticleRepository> articleRepositoryProvider;

    private Provider<ThreadExecutor> threadSchedulerProvider;

    private Provider<PostExecutionThread> postSchedulerProvider;

    private Provider<ArticleArticleListUseCaseImpl> articleArticleListUseCaseImplProvider;

    private Provider<UseCase<Listable, ArticleListModel>> provideArticleListUseCaseProvider;

    private Provider<CategoryMapper> categoryMapperProvider;

    private Provider<ArticleMapper> articleMapperProvider;

    private Provider<ArticleListMapper> articleListMapperProvider;

    private Provider<ArticleArticleListListPresenterImpl>
    articleArticleListListPresenterImplProvider;

    /**
     * The only injector here that does any work; MainActivity gets a no-op instead.
     */
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private DaggerArticleComponent(Builder builder) {
      initialize(builder);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Order matters as in the parent: each create call reads provider fields at that moment, so a
     * provider must be assigned before the line that uses it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // The anonymous Factory copies the parent into a final field when it is created and calls
      // the parent's method on each get(); because the parent caches, repeated calls return the
      // same repository, and a null result throws NullPointerException with the message below.
      this.articleRepositoryProvider =
          new Factory<IArticleRepository>() {
            private final ApplicationComponent applicationComponent =
                builder.applicationComponent;

            @Override
            public IArticleRepository get() {
              return Preconditions.checkNotNull(
                  applicationComponent.articleRepository(),
                  "Cannot return null from a non-@Nullable component method");
            }
          };

      // Same bridge pattern, forwarding to the parent's cached ThreadExecutor.
      this.threadSchedulerProvider =
          new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent =
                builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
              return Preconditions.checkNotNull(
                  applicationComponent.threadScheduler(),
                  "Cannot return null from a non-@Nullable component method");
            }
          };

      // Same bridge pattern, forwarding to the parent's cached PostExecutionThread.
      this.postSchedulerProvider =
          new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent =
                builder.applicationComponent;

            @Override
            public PostExecutionThread get() {
              return Preconditions.checkNotNull(
                  applicationComponent.postScheduler(),
                  "Cannot return null from a non-@Nullable component method");
            }
          };

      // The use case takes the bridged repository and both schedulers, so the three bridge
      // providers must already be set.
      this.articleArticleListUseCaseImplProvider =
          ArticleArticleListUseCaseImpl_Factory.create(
              MembersInjectors.noOp(),
              articleRepositoryProvider,
              threadSchedulerProvider,
              postSchedulerProvider);

      // builder.articleModule is never null here, because build() puts in a default module when
      // none was given.
      this.provideArticleListUseCaseProvider =
          ArticleModule_ProvideArticleListUseCaseFactory.create(
              builder.articleModule, articleArticleListUseCaseImplProvider);

      // Presentation mapper chain, built bottom-up like the entity mappers in the parent: category
      // into article into list mapper.
      this.categoryMapperProvider = CategoryMapper_Factory.create(MembersInjectors.noOp());

      this.articleMapperProvider =
          ArticleMapper_Factory.create(MembersInjectors.noOp(), categoryMapperProvider);

      this.articleListMapperProvider =
          ArticleListMapper_Factory.create(MembersInjectors.noOp(), articleMapperProvider);

      // The presenter joins the use case with the list mapper.
      this.articleArticleListListPresenterImplProvider =
          ArticleArticleListListPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              provideArticleListUseCaseProvider,
              articleListMapperProvider);

      // Fills HomeFragment's members from the presenter provider; nothing in this component caches
      // the presenter.
      this.homeFragmentMembersInjector =
          HomeFragment_MembersInjector.create(articleArticleListListPresenterImplProvider);
    }

    /**
     * The no-op injector leaves the activity untouched; it exists only to satisfy the interface.
     */
    @Override
    public void inject(MainActivity activity) {
      MembersInjectors.<MainActivity>noOp().injectMembers(activity);
    }

    /**
     * Each call asks the presenter provider again, which reaches the parent's cached repository
     * and schedulers.
     */
    @Override
    public void inject(HomeFragment fragment) {
      homeFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
      private ArticleModule articleModule;

      private ApplicationComponent applicationComponent;

      private Builder() {}

      /**
       * The module is optional but the parent is required:
       * builder().applicationComponent(app).build() succeeds with a new ArticleModule, while
       * builder().build() throws IllegalStateException.
       */
      public ArticleComponent build() {
        if (articleModule == null) {
          this.articleModule = new ArticleModule();
        }
        if (applicationComponent == null) {
          throw new IllegalStateException(
              ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerArticleComponent(this);
      }

      public Builder articleModule(ArticleModule articleModule) {
        // Rejects null at once with NullPointerException; leaving the module unset is allowed
        // because build() fills in a default.
        this.articleModule = Preconditions.checkNotNull(articleModule);
        return this;
      }

      public Builder applicationComponent(ApplicationComponent applicationComponent) {
        // Rejects null at once; an unset parent is caught later by build().
        this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
        return this;
      }
    }

}

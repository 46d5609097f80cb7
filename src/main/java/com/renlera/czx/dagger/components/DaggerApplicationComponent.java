/*
 * Builds the application-wide object graph behind ApplicationComponent. A caller gets a Builder,
 * must supply an ApplicationModule, and build() then runs initialize once, which wires a provider
 * for each dependency from the leaves (Context, executors, network and cache classes) up to the
 * two repositories. Most providers are wrapped in DoubleCheck, so each such object is made on its
 * first get() and then reused for the life of this component. The five interface methods call
 * get() on the matching top provider, so the graph is built lazily, and the object a first call
 * creates is shared by later calls and by dependent components.
 */
package com.renlera.czx.dagger.components;

import android.content.Context;

import com.renlera.czx.data.cache.DiskCacheImpl;
import com.renlera.czx.data.cache.DiskCacheImpl_Factory;
import com.renlera.czx.data.cache.article.ArticleCacheImpl;
import com.renlera.czx.data.cache.article.ArticleCacheImpl_Factory;
import com.renlera.czx.data.cache.article.IArticleCache;
import com.renlera.czx.data.em.article.ArticleEntityMapper;
import com.renlera.czx.data.em.article.ArticleEntityMapper_Factory;
import com.renlera.czx.data.em.article.ArticleListEntityMapper;
import com.renlera.czx.data.em.article.ArticleListEntityMapper_Factory;
import com.renlera.czx.data.em.article.CategoryEntityMapper;
import com.renlera.czx.data.em.article.CategoryEntityMapper_Factory;
import com.renlera.czx.data.em.general.TokenEntityMapper;
import com.renlera.czx.data.em.general.TokenEntityMapper_Factory;
import com.renlera.czx.data.executor.JobExecutor;
import com.renlera.czx.data.executor.JobExecutor_Factory;
import com.renlera.czx.data.net.api.service.ArticleRetrofitNetImpl;
import com.renlera.czx.data.net.api.service.ArticleRetrofitNetImpl_Factory;
import com.renlera.czx.data.net.api.service.GeneralRetrofitNetImpl;
import com.renlera.czx.data.net.api.service.GeneralRetrofitNetImpl_Factory;
import com.renlera.czx.data.net.ins.IArticleNet;
import com.renlera.czx.data.net.ins.IGeneralNet;
import com.renlera.czx.data.repository.ArticleRepositoryImpl;
import com.renlera.czx.data.repository.ArticleRepositoryImpl_Factory;
import com.renlera.czx.data.repository.ArticleRepositoryImpl_MembersInjector;
import com.renlera.czx.data.repository.GeneralRepositoryImpl;
import com.renlera.czx.data.repository.GeneralRepositoryImpl_Factory;
import com.renlera.czx.data.repository.GeneralRepositoryImpl_MembersInjector;
import com.renlera.czx.data.store.article.ArticleDataStoreFactory;
import com.renlera.czx.data.store.article.ArticleDataStoreFactory_Factory;
import com.renlera.czx.data.store.article.NetArticleDataStoreImpl_Factory;
import com.renlera.czx.data.store.general.GeneralDataStoreFactory;
import com.renlera.czx.data.store.general.GeneralDataStoreFactory_Factory;
import com.renlera.czx.data.store.general.NetGeneralDataStoreImpl_Factory;
import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.repository.IArticleRepository;
import com.renlera.czx.domain.repository.IGeneralRepository;
import com.renlera.czx.presentation.dagger.UIThread;
import com.renlera.czx.presentation.dagger.UIThread_Factory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideApplicationFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideArticleCacheFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideArticleRepositoryFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideGeneralNetFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideGeneralRepositoryFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvidePostExecutorFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule_ProvideUserNetFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * All of these fields are assigned only in initialize, which the private constructor calls once,
   * and none are reassigned afterward.
   */
  private Provider<Context> provideApplicationProvider;

  /**
   * Built from the same thread executor provider as the article repository's injector; it is only
   * handed to GeneralRepositoryImpl_Factory and never called directly in this class.
   */
  private MembersInjector<GeneralRepositoryImpl> generalRepositoryImplMembersInjector;

  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> providePostExecutorProvider;

  private Provider<GeneralRetrofitNetImpl> generalRetrofitNetImplProvider;

  private Provider<IGeneralNet> provideGeneralNetProvider;

  /**
   * Declared as a raw Provider, as is netArticleDataStoreImplProvider, so passing it into the
   * typed create calls is an unchecked conversion; that is why initialize suppresses unchecked
   * warnings.
   */
  private Provider netGeneralDataStoreImplProvider;

  private Provider<GeneralDataStoreFactory> generalDataStoreFactoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching for it; the same provider is
   * given to both repository factories.
   */
  private Provider<TokenEntityMapper> tokenEntityMapperProvider;

  private Provider<GeneralRepositoryImpl> generalRepositoryImplProvider;

  private Provider<IGeneralRepository> provideGeneralRepositoryProvider;

  private MembersInjector<ArticleRepositoryImpl> articleRepositoryImplMembersInjector;

  private Provider<ArticleRetrofitNetImpl> articleRetrofitNetImplProvider;

  /**
   * Holds the IArticleNet binding from ApplicationModule, backed by ArticleRetrofitNetImpl, and
   * feeds NetArticleDataStoreImpl.
   */
  private Provider<IArticleNet> provideUserNetProvider;

  private Provider<DiskCacheImpl> diskCacheImplProvider;

  private Provider<ArticleCacheImpl> articleCacheImplProvider;

  private Provider<IArticleCache> provideArticleCacheProvider;

  private Provider netArticleDataStoreImplProvider;

  private Provider<ArticleDataStoreFactory> articleDataStoreFactoryProvider;

  private Provider<CategoryEntityMapper> categoryEntityMapperProvider;

  private Provider<ArticleEntityMapper> articleEntityMapperProvider;

  private Provider<ArticleListEntityMapper> articleListEntityMapperProvider;

  private Provider<ArticleRepositoryImpl> articleRepositoryImplProvider;

  private Provider<IArticleRepository> provideArticleRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that the module is
   * present.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields strictly in dependency order: each create call reads the provider fields as
   * they are at that moment, so moving a line above the one that assigns a provider it uses would
   * hand null to that factory. Only providers are built here; the DoubleCheck wrappers reach their
   * factories on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The cached Context is shared by both data store factories and the disk cache below.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // JobExecutor is cached on its own and then handed to the module, so the module method always
    // sees the same JobExecutor instance.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());

    // Both layers are cached, so threadScheduler() and both repository members injectors share
    // whatever ThreadExecutor the first get() produced.
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    // Same two-layer pattern as the thread executor: a cached UIThread fed into the module's
    // PostExecutionThread provider.
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());

    this.providePostExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutorFactory.create(
                builder.applicationModule, uIThreadProvider));

    // Takes the thread executor provider, so it must come after provideThreadExecutorProvider is
    // assigned.
    this.generalRepositoryImplMembersInjector =
        GeneralRepositoryImpl_MembersInjector.create(provideThreadExecutorProvider);

    // The no-op members injector does nothing when invoked; the same holds for every
    // MembersInjectors.noOp() call below.
    this.generalRetrofitNetImplProvider =
        DoubleCheck.provider(GeneralRetrofitNetImpl_Factory.create(MembersInjectors.noOp()));

    this.provideGeneralNetProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGeneralNetFactory.create(
                builder.applicationModule, generalRetrofitNetImplProvider));

    // The general network data store sits on the IGeneralNet binding, not on
    // GeneralRetrofitNetImpl directly.
    this.netGeneralDataStoreImplProvider =
        DoubleCheck.provider(
            NetGeneralDataStoreImpl_Factory.create(
                MembersInjectors.noOp(), provideGeneralNetProvider));

    // Combines the Context with the network data store; the article side mirrors this with
    // ArticleDataStoreFactory.
    this.generalDataStoreFactoryProvider =
        DoubleCheck.provider(
            GeneralDataStoreFactory_Factory.create(
                MembersInjectors.noOp(), provideApplicationProvider, netGeneralDataStoreImplProvider));

    this.tokenEntityMapperProvider = TokenEntityMapper_Factory.create(MembersInjectors.noOp());

    // Needs its members injector, the data store factory and the token mapper, so all three must
    // already be assigned.
    this.generalRepositoryImplProvider =
        DoubleCheck.provider(
            GeneralRepositoryImpl_Factory.create(
                generalRepositoryImplMembersInjector,
                generalDataStoreFactoryProvider,
                tokenEntityMapperProvider));

    // generalRepository() returns this provider's value, the module's IGeneralRepository built
    // over the cached GeneralRepositoryImpl.
    this.provideGeneralRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGeneralRepositoryFactory.create(
                builder.applicationModule, generalRepositoryImplProvider));

    // Shares the thread executor provider with the general repository's injector, so both
    // repositories receive the same ThreadExecutor.
    this.articleRepositoryImplMembersInjector =
        ArticleRepositoryImpl_MembersInjector.create(provideThreadExecutorProvider);

    this.articleRetrofitNetImplProvider =
        DoubleCheck.provider(ArticleRetrofitNetImpl_Factory.create(MembersInjectors.noOp()));

    this.provideUserNetProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserNetFactory.create(
                builder.applicationModule, articleRetrofitNetImplProvider));

    // The disk cache depends on the Context, the same cached instance used by the data store
    // factories.
    this.diskCacheImplProvider =
        DoubleCheck.provider(
            DiskCacheImpl_Factory.create(MembersInjectors.noOp(), provideApplicationProvider));

    // ArticleCacheImpl wraps the cached DiskCacheImpl and is then exposed through the module as
    // IArticleCache.
    this.articleCacheImplProvider =
        DoubleCheck.provider(
            ArticleCacheImpl_Factory.create(diskCacheImplProvider));

    this.provideArticleCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideArticleCacheFactory.create(
                    builder.applicationModule, articleCacheImplProvider));

    // The article network data store needs both the IArticleNet binding and the article cache,
    // unlike the general one, which needs only its net.
    this.netArticleDataStoreImplProvider =
        DoubleCheck.provider(
            NetArticleDataStoreImpl_Factory.create(
                MembersInjectors.noOp(), provideUserNetProvider, provideArticleCacheProvider));

    // Mirrors GeneralDataStoreFactory: the Context plus the network data store.
    this.articleDataStoreFactoryProvider =
        DoubleCheck.provider(
            ArticleDataStoreFactory_Factory.create(
                MembersInjectors.noOp(), provideApplicationProvider, netArticleDataStoreImplProvider));

    // Mapper chain built bottom-up: category mapper into article mapper into list mapper; none of
    // the three is cached here.
    this.categoryEntityMapperProvider = CategoryEntityMapper_Factory.create(MembersInjectors.noOp());

    this.articleEntityMapperProvider =
        ArticleEntityMapper_Factory.create(MembersInjectors.noOp(), categoryEntityMapperProvider);

    this.articleListEntityMapperProvider =
        ArticleListEntityMapper_Factory.create(MembersInjectors.noOp(), articleEntityMapperProvider);

    // Reuses tokenEntityMapperProvider from the general repository and adds the list mapper, so it
    // must come after both mapper chains.
    this.articleRepositoryImplProvider =
        DoubleCheck.provider(
            ArticleRepositoryImpl_Factory.create(
                articleRepositoryImplMembersInjector,
                articleDataStoreFactoryProvider,
                tokenEntityMapperProvider,
                articleListEntityMapperProvider));

    // articleRepository() returns this value; the first call triggers construction of the whole
    // article chain.
    this.provideArticleRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideArticleRepositoryFactory.create(
                builder.applicationModule, articleRepositoryImplProvider));
  }

  /**
   * Each accessor calls get() on a DoubleCheck-wrapped provider; for example, calling
   * articleRepository() twice on one component returns the same object both times.
   */
  @Override
  public Context context() {
    return provideApplicationProvider.get();
  }

  @Override
  public ThreadExecutor threadScheduler() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postScheduler() {
    return providePostExecutorProvider.get();
  }

  @Override
  public IGeneralRepository generalRepository() {
    return provideGeneralRepositoryProvider.get();
  }

  @Override
  public IArticleRepository articleRepository() {
    return provideArticleRepositoryProvider.get();
  }

  /**
   * Holds the one required module; build() may be called more than once, and each call makes a new
   * component with its own separate caches.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails here rather than letting initialize pass a null module into every module-backed
      // factory.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Throws NullPointerException on a null argument, so the error shows at this call instead of
      // later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

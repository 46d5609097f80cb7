/*
 * Dagger module that binds application-wide interfaces to concrete classes: the Application
 * context, the background job executor, the UI post-execution thread, and the article and general
 * repositories, network layers and article cache. Each method takes the implementation as a
 * parameter, so Dagger builds that class and the method returns it under the interface type. Every
 * binding is @Singleton, so a component with the same scope hands out one shared instance per
 * binding.
 */
package com.renlera.czx.presentation.dagger.modules;

import android.app.Application;
import android.content.Context;

import com.renlera.czx.data.cache.article.ArticleCacheImpl;
import com.renlera.czx.data.cache.article.IArticleCache;
import com.renlera.czx.data.executor.JobExecutor;
import com.renlera.czx.data.net.api.service.ArticleRetrofitNetImpl;
import com.renlera.czx.data.net.api.service.GeneralRetrofitNetImpl;
import com.renlera.czx.data.net.ins.IArticleNet;
import com.renlera.czx.data.net.ins.IGeneralNet;
import com.renlera.czx.data.repository.ArticleRepositoryImpl;
import com.renlera.czx.data.repository.GeneralRepositoryImpl;
import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.repository.IArticleRepository;
import com.renlera.czx.domain.repository.IGeneralRepository;
import com.renlera.czx.presentation.dagger.UIThread;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    private final Application application;

    /**
     * The caller must supply the Application when building the component, since it is the only
     * value this module holds itself.
     */
    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * The Application is exposed under the Context type.
     */
    @Provides
    @Singleton
    Context provideApplication() {
        return this.application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutor(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    IArticleRepository provideArticleRepository(ArticleRepositoryImpl articleRepository) {
        return articleRepository;
    }

    @Provides
    @Singleton
    IArticleNet provideUserNet(ArticleRetrofitNetImpl articleNet) {
        return articleNet;
    }

    @Provides
    @Singleton
    IArticleCache provideArticleCache(ArticleCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    IGeneralRepository provideGeneralRepository(GeneralRepositoryImpl articleRepository) {
        return articleRepository;
    }

    @Provides
    @Singleton
    IGeneralNet provideGeneralNet(GeneralRetrofitNetImpl articleNet) {
        return articleNet;
    }
}

/*
 * Lists the singleton objects the application graph exposes to dependent components: the Context,
 * the two schedulers and the two repositories. DaggerApplicationComponent implements it, and
 * DaggerArticleComponent reads the article repository and both schedulers through these methods.
 */
package com.renlera.czx.dagger.components;

import android.content.Context;

import com.renlera.czx.domain.executor.PostExecutionThread;
import com.renlera.czx.domain.executor.ThreadExecutor;
import com.renlera.czx.domain.repository.IArticleRepository;
import com.renlera.czx.domain.repository.IGeneralRepository;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    //===================================================================
    // Exposed to sub-graphs.
    //===================================================================

    Context context();

    // Injected into both repository implementations and passed on to the article list use case.
    ThreadExecutor threadScheduler();

    PostExecutionThread postScheduler();

    //===================================================================
    // Repository
    //===================================================================

    IGeneralRepository generalRepository();

    // DaggerArticleComponent wraps this in a Factory that throws NullPointerException if it ever
    // returns null.
    IArticleRepository articleRepository();
}

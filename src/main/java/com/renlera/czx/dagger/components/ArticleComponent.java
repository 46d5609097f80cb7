/*
 * Declares the activity-scoped component that injects MainActivity and HomeFragment, using
 * ArticleModule plus objects taken from ApplicationComponent.
 */
package com.renlera.czx.dagger.components;

import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.fragment.HomeFragment;
import com.renlera.czx.presentation.dagger.modules.ArticleModule;
import com.renlera.czx.presentation.dagger.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ArticleModule.class)
public interface ArticleComponent {
    /**
     * Implemented as a no-op, so nothing is set on the activity.
     */
    void inject(MainActivity activity);
    void inject(HomeFragment fragment);
}

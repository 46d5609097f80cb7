/*
 * Hands the Activity given at construction to the Dagger graph; with @PerActivity, one component
 * returns that same Activity for every request.
 */
package com.renlera.czx.presentation.dagger.modules;

import android.app.Activity;

import com.renlera.czx.presentation.dagger.scope.PerActivity;

import dagger.Provides;

/**
 * Provides the activity the module was made with.
 */
@dagger.Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }
}

/*
 * Declares a package-private component, scoped with PerActivity and depending on
 * ApplicationComponent, whose ActivityModule supplies an Activity.
 */
package com.renlera.czx.dagger.components;

import android.app.Activity;

import com.renlera.czx.presentation.dagger.modules.ActivityModule;
import com.renlera.czx.presentation.dagger.scope.PerActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
@PerActivity
interface ActivityComponent {
    //Activity
    Activity activity();
}

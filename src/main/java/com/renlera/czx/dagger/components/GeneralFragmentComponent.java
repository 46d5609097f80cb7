/*
 * Declares another activity-scoped component over ApplicationComponent using GeneralModule; like
 * GeneralComponent, it exposes no methods.
 */
package com.renlera.czx.dagger.components;

import com.renlera.czx.presentation.dagger.modules.GeneralModule;
import com.renlera.czx.presentation.dagger.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = GeneralModule.class)
public interface GeneralFragmentComponent {

}

/*
 * Declares a package-private, PerFragment-scoped component over ApplicationComponent whose
 * FragmentModule supplies a support Fragment.
 */
package com.renlera.czx.dagger.components;

import android.support.v4.app.Fragment;

import com.renlera.czx.presentation.dagger.modules.FragmentModule;
import com.renlera.czx.presentation.dagger.scope.PerFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
@PerFragment
interface FragmentComponent {
    Fragment fragment();
}

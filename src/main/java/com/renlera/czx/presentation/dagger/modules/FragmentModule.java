/*
 * Supplies the support-library Fragment passed to the constructor as a @PerFragment binding, so a
 * component built with this module shares one fragment instance.
 */
package com.renlera.czx.presentation.dagger.modules;

import android.support.v4.app.Fragment;

import com.renlera.czx.presentation.dagger.scope.PerFragment;

import dagger.Provides;

/**
 * Provides the fragment the module was made with.
 */
@dagger.Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @PerFragment
    Fragment fragment() {
        return this.fragment;
    }
}

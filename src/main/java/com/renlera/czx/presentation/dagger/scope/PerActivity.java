package com.renlera.czx.presentation.dagger.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of bindings that live as long as one activity's component.
 */
@Scope
@Retention(RUNTIME)
public @interface PerActivity {
}

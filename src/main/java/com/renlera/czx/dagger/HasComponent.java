/*
 * Gives callers access to a dependency component of type C.
 */
package com.renlera.czx.dagger;

public interface HasComponent<C> {
  C getComponent();
}

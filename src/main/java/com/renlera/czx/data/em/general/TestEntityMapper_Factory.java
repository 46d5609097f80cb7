/*
 * Dagger factory for TestEntityMapper: get() calls the no-argument constructor, runs the stored
 * members injector over the new object and returns it. create() is the static entry point that
 * wraps a given members injector in a factory.
 */
package com.renlera.czx.data.em.general;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TestEntityMapper_Factory implements Factory<TestEntityMapper> {
  private final MembersInjector<TestEntityMapper> testEntityMapperMembersInjector;

  public TestEntityMapper_Factory(
      MembersInjector<TestEntityMapper> testEntityMapperMembersInjector) {
    this.testEntityMapperMembersInjector = testEntityMapperMembersInjector;
  }

  @Override
  public TestEntityMapper get() {
    return MembersInjectors.injectMembers(
        testEntityMapperMembersInjector, new TestEntityMapper());
  }

  public static Factory<TestEntityMapper> create(
      MembersInjector<TestEntityMapper> testEntityMapperMembersInjector) {
    return new TestEntityMapper_Factory(testEntityMapperMembersInjector);
  }
}

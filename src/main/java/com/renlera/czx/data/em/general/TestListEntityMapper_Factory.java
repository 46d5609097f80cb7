/*
 * Dagger factory for TestListEntityMapper: each get() pulls a TestEntityMapper from its provider,
 * passes it to the constructor, then applies the members injector to the result. create() builds
 * the factory from both dependencies.
 */
package com.renlera.czx.data.em.general;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TestListEntityMapper_Factory implements Factory<TestListEntityMapper> {
  private final MembersInjector<TestListEntityMapper> testListEntityMapperMembersInjector;

  private final Provider<TestEntityMapper> listItemMapperProvider;

  public TestListEntityMapper_Factory(
      MembersInjector<TestListEntityMapper> testListEntityMapperMembersInjector,
      Provider<TestEntityMapper> listItemMapperProvider) {
    this.testListEntityMapperMembersInjector = testListEntityMapperMembersInjector;
    this.listItemMapperProvider = listItemMapperProvider;
  }

  @Override
  public TestListEntityMapper get() {
    // The item mapper is requested from the provider on every call, so the list mapper gets
    // whatever instance that provider's scope hands out.
    return MembersInjectors.injectMembers(
        testListEntityMapperMembersInjector,
        new TestListEntityMapper(listItemMapperProvider.get()));
  }

  public static Factory<TestListEntityMapper> create(
      MembersInjector<TestListEntityMapper> testListEntityMapperMembersInjector,
      Provider<TestEntityMapper> listItemMapperProvider) {
    return new TestListEntityMapper_Factory(testListEntityMapperMembersInjector, listItemMapperProvider);
  }
}

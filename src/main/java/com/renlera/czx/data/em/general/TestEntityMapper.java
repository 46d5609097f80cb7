/*
 * Converts a TestEntity into a new TestModel by copying its id and name; a null entity gives null.
 * Dagger builds it through the injectable no-argument constructor and keeps one instance per
 * scoped component.
 */
package com.renlera.czx.data.em.general;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.general.TestEntity;
import com.renlera.czx.domain.model.general.TestModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TestEntityMapper extends MapperImpl<TestEntity, TestModel> {

  @Inject
  TestEntityMapper() {
  }

  @Override
  public TestModel transform(TestEntity testEntity) {
    if (testEntity == null) {
      return null;
    }
    TestModel testModel = new TestModel();
    testModel.setId(testEntity.getId());
    testModel.setName(testEntity.getName());
    return testModel;
  }
}

/*
 * Maps a paged TestListEntity into a TestListModel. PageListEntityMapper does the page handling
 * and converts each item with the injected TestEntityMapper; the transform override only hands the
 * work to the parent.
 */
package com.renlera.czx.data.em.general;

import com.renlera.czx.data.em.PageListEntityMapper;
import com.renlera.czx.data.entity.general.TestEntity;
import com.renlera.czx.data.entity.general.TestListEntity;
import com.renlera.czx.domain.model.general.TestListModel;
import com.renlera.czx.domain.model.general.TestModel;

import javax.inject.Inject;

public class TestListEntityMapper
    extends PageListEntityMapper<TestEntity, TestModel, TestListEntity, TestListModel, TestEntityMapper> {

  @Inject
  TestListEntityMapper(TestEntityMapper listItemMapper) {
    super(listItemMapper);
  }

  @Override
  public TestListModel transform(TestListEntity entity) {
    return super.transform(entity);
  }
}

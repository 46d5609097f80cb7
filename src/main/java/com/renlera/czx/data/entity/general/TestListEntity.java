/*
 * Page list type for TestEntity items, adding nothing to PageListEntity.
 */
package com.renlera.czx.data.entity.general;

import com.renlera.czx.data.entity.PageListEntity;

public class TestListEntity extends PageListEntity<TestEntity> {
}

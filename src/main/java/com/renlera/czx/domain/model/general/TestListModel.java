/*
 * Specializes PageListModel with TestModel as its element type and adds no members of its own.
 */
package com.renlera.czx.domain.model.general;

import com.renlera.czx.domain.model.PageListModel;

public class TestListModel extends PageListModel<TestModel> {
}

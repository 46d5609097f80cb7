/*
 * Specializes PageListModel with ArticleModel as its element type and adds no members of its own.
 */
package com.renlera.czx.domain.model.article;

import com.renlera.czx.domain.model.PageListModel;

public class ArticleListModel extends PageListModel<ArticleModel> {
}

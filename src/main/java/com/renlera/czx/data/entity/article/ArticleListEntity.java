/*
 * Page list of ArticleEntity items, with no fields beyond those it inherits.
 */
package com.renlera.czx.data.entity.article;

import com.renlera.czx.data.entity.PageListEntity;

public class ArticleListEntity extends PageListEntity<ArticleEntity> {
}

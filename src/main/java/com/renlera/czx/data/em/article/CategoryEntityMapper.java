/*
 * Copies each field of a CategoryEntity into a new CategoryModel, one setter per field, and
 * returns null for a null entity; ArticleEntityMapper relies on that null result for articles
 * without a category.
 */
package com.renlera.czx.data.em.article;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.article.CategoryEntity;
import com.renlera.czx.domain.model.article.CategoryModel;

import javax.inject.Inject;

/**
 * package: com.renlera.czx.data.em.article
 * description: {@link CategoryEntity}实体转换器
 */
public class CategoryEntityMapper extends MapperImpl<CategoryEntity, CategoryModel> {

    @Inject
    CategoryEntityMapper() {
    }

    @Override
    public CategoryModel transform(CategoryEntity entity) {
        if (null == entity) {
            return null;
        }

        // No nested objects are mapped, so the whole result comes from plain field copies.
        CategoryModel model = new CategoryModel();
        model.setId(entity.getId());
        model.setName(entity.getName());
        model.setDesc(entity.getDesc());
        model.setImageUrl(entity.getImageUrl());
        model.setArticleCount(entity.getArticleCount());
        model.setSequence(entity.getSequence());
        model.setAddTime(entity.getAddTime());
        model.setUpdateTime(entity.getUpdateTime());

        return model;
    }
}

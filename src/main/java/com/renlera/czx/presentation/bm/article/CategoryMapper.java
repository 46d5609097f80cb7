/*
 * Copies the eight fields of a domain CategoryModel into a new presentation Category;
 * ArticleMapper uses it for each article's nested category.
 */
package com.renlera.czx.presentation.bm.article;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.domain.model.article.CategoryModel;
import com.renlera.czx.presentation.bean.article.Category;

import javax.inject.Inject;

public class CategoryMapper extends MapperImpl<CategoryModel, Category> {
    @Inject
    CategoryMapper() {
    }

    @Override
    public Category transform(CategoryModel categoryModel) {
        // Null input maps to null, which ArticleMapper relies on for articles without a category.
        if (categoryModel == null) {
            return null;
        }
        Category category = new Category();
        category.setId(categoryModel.getId());
        category.setName(categoryModel.getName());
        category.setDesc(categoryModel.getDesc());
        category.setImageUrl(categoryModel.getImageUrl());
        category.setArticleCount(categoryModel.getArticleCount());
        category.setAddTime(categoryModel.getAddTime());
        category.setUpdateTime(categoryModel.getUpdateTime());
        category.setSequence(categoryModel.getSequence());
        return category;
    }
}

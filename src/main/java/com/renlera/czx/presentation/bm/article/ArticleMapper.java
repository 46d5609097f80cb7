/*
 * Turns one domain ArticleModel into a new presentation Article. Each plain field is copied
 * through its matching getter and setter, and the nested category is handed to an injected
 * CategoryMapper. ArticleListMapper takes this mapper as its item mapper.
 */
package com.renlera.czx.presentation.bm.article;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.domain.model.article.ArticleModel;
import com.renlera.czx.presentation.bean.article.Article;

import javax.inject.Inject;

public class ArticleMapper extends MapperImpl<ArticleModel, Article> {
    private CategoryMapper categoryMapper;

    @Inject
    ArticleMapper(CategoryMapper ermMapper) {
        this.categoryMapper = ermMapper;
    }

    @Override
    public Article transform(ArticleModel articleModel) {
        // A null model maps to null rather than to an empty Article.
        if (articleModel == null) {
            return null;
        }
        Article article = new Article();
        article.setId(articleModel.getId());
        article.setType(articleModel.getType());
        article.setTitle(articleModel.getTitle());
        article.setContent(articleModel.getContent());
        article.setImageUrl(articleModel.getImageUrl());
        article.setVideoUrl(articleModel.getVideoUrl());
        article.setCommentCount(articleModel.getCommentCount());
        article.setCount(articleModel.getCount());
        article.setAddTime(articleModel.getAddTime());
        article.setUpdateTime(articleModel.getUpdateTime());
        article.setIfShow(articleModel.getIfShow());
        article.setSequence(articleModel.getSequence());
        article.setTags(articleModel.getTags());
        // CategoryMapper returns null for a null category, so an article without a category keeps
        // a null category.
        article.setCategory(categoryMapper.transform(articleModel.getCategory()));
        return article;
    }
}

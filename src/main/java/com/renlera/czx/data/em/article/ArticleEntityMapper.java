/*
 * Turns an ArticleEntity into an ArticleModel by copying each scalar field across and delegating
 * the nested category to CategoryEntityMapper; a null entity yields null.
 */
package com.renlera.czx.data.em.article;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.article.ArticleEntity;
import com.renlera.czx.domain.model.article.ArticleModel;

import javax.inject.Inject;

/**
 * package: com.renlera.czx.data.em.article
 * description: {@link ArticleEntity}实体转换器
 */
public class ArticleEntityMapper extends MapperImpl<ArticleEntity, ArticleModel> {

    /**
     * Injected helper for the nested category; used once per transform call.
     */
    private CategoryEntityMapper categoryEntityMapper;

    @Inject
    ArticleEntityMapper(CategoryEntityMapper categoryEntityMapper) {
        this.categoryEntityMapper = categoryEntityMapper;
    }

    @Override
    public ArticleModel transform(ArticleEntity entity) {
        if (null == entity) {
            return null;
        }
        
        // A fresh model is built on every call.
        ArticleModel model = new ArticleModel();
        model.setId(entity.getId());
        model.setType(entity.getType());
        model.setTitle(entity.getTitle());
        model.setContent(entity.getContent());
        model.setImageUrl(entity.getImageUrl());
        model.setVideoUrl(entity.getVideoUrl());
        model.setCommentCount(entity.getCommentCount());
        model.setCount(entity.getCount());
        model.setAddTime(entity.getAddTime());
        model.setUpdateTime(entity.getUpdateTime());
        model.setIfShow(entity.getIfShow());
        model.setSequence(entity.getSequence());
        // Tags are handed over directly rather than mapped.
        model.setTags(entity.getTags());
        // A null category becomes a null model category, since CategoryEntityMapper returns null
        // for null input.
        model.setCategory(categoryEntityMapper.transform(entity.getCategory()));

        return model;
    }
}

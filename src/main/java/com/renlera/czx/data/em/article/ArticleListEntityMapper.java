/*
 * Maps a paged article list entity to its model by handing ArticleEntityMapper to the generic
 * page-list mapper as its list item mapper, adding only a null guard.
 */
package com.renlera.czx.data.em.article;

import com.renlera.czx.data.em.PageListEntityMapper;
import com.renlera.czx.data.entity.article.ArticleEntity;
import com.renlera.czx.data.entity.article.ArticleListEntity;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.model.article.ArticleModel;

import javax.inject.Inject;

/**
 * package: com.renlera.czx.data.em.article
 * description: {@link ArticleListEntity}实体转换器
 */
public class ArticleListEntityMapper extends PageListEntityMapper<
        ArticleEntity,
        ArticleModel,
        ArticleListEntity,
        ArticleListModel,
        ArticleEntityMapper> {

    @Inject
    ArticleListEntityMapper(ArticleEntityMapper listItemMapper) {
        super(listItemMapper);
    }

    @Override
    public ArticleListModel transform(ArticleListEntity source) {
        // Null input returns null here without reaching the parent mapping, whatever the parent
        // would do with it.
        if (null != source) {
            return super.transform(source);
        }
        return null;
    }
}

/*
 * Converts a domain article page into its presentation page, handing the superclass an
 * ArticleMapper to use for the items.
 */
package com.renlera.czx.presentation.bm.article;

import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.model.article.ArticleModel;
import com.renlera.czx.presentation.bean.article.Article;
import com.renlera.czx.presentation.bean.article.ArticleList;
import com.renlera.czx.presentation.bm.PageListMapper;

import javax.inject.Inject;

public class ArticleListMapper extends PageListMapper<ArticleModel, Article, ArticleListModel, ArticleList, ArticleMapper> {
    @Inject
    ArticleListMapper(ArticleMapper mapper) {
        super(mapper);
    }

    @Override
    public ArticleList transform(ArticleListModel articleListModel) {
        // A null page returns null here, so the superclass transform is never called with null.
        if(articleListModel == null){
            return null;
        }
        return super.transform(articleListModel);
    }
}

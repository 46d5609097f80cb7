/*
 * Contract for article data: token() yields a TokenEntity, and articleList yields an
 * ArticleListEntity for the given Listable parameters.
 */
package com.renlera.czx.data.store.article;

import com.renlera.czx.data.entity.article.ArticleListEntity;
import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.store.IDataStore;
import com.renlera.czx.domain.model.Listable;

import rx.Observable;

public interface IArticleDataStore extends IDataStore {
    Observable<TokenEntity> token();

    Observable<ArticleListEntity> articleList(Listable params);
}

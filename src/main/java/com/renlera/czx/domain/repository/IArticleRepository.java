/*
 * Declares two RxJava sources: one emits a TokenModel, and the other emits an ArticleListModel for
 * the Listable argument it is given.
 */
package com.renlera.czx.domain.repository;

import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.model.general.TokenModel;

import rx.Observable;

public interface IArticleRepository {

    Observable<TokenModel> token();

    Observable<ArticleListModel> articleList(Listable listable);
}

/*
 * Contract for reading and saving the article token; the read arrives as an Observable, while
 * saving returns nothing to wait on.
 */
package com.renlera.czx.data.cache.article;

import com.renlera.czx.data.cache.ICache;
import com.renlera.czx.data.entity.general.TokenEntity;

import rx.Observable;

/**
 * package: com.renlera.czx.data.cache.article
 * description: {@link com.renlera.czx.domain.model.article.ArticleModel}缓存基接口
 */
public interface IArticleCache extends ICache {

    Observable<TokenEntity> getToken();

    void saveToken(TokenEntity token);
}

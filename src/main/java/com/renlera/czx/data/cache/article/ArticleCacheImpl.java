/*
 * Keeps the article token in the shared disk cache under a single fixed key, reading it with the
 * Hour2 expiry setting and writing it fire-and-forget.
 */
package com.renlera.czx.data.cache.article;

import com.renlera.czx.common.cache.DiskCache;
import com.renlera.czx.data.cache.DiskCacheImpl;
import com.renlera.czx.data.entity.general.TokenEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * package: com.renlera.czx.data.cache.article
 * description: {@link IArticleCache} 实现类
 */
@Singleton
public class ArticleCacheImpl implements IArticleCache {

    private DiskCacheImpl cache;
    private static final String KEY_ARTICLE = "article";

    @Inject
    ArticleCacheImpl(DiskCacheImpl cache) {
        this.cache = cache;
    }

    @Override
    public Observable<TokenEntity> getToken() {
        return cache.getObject(KEY_ARTICLE, TokenEntity.class, DiskCache.OverTime.Hour2);
    }

    @Override
    public void saveToken(TokenEntity token) {
        // Write errors are swallowed and the subscription is not kept, so a failed save is silent
        // and the caller cannot wait for completion.
        cache.put(KEY_ARTICLE, token).onErrorResumeNext(throwable -> Observable.empty()).subscribe();
    }

}

/*
 * Network-backed article store that keeps a token in the article cache and attaches it to list
 * requests. token() fetches from the service and saves each emitted token to the cache.
 * articleList falls back to token() whenever the cache read emits an error of any kind, so a
 * successful fetch feeds later cache reads.
 */
package com.renlera.czx.data.store.article;

import com.renlera.czx.data.cache.article.IArticleCache;
import com.renlera.czx.data.entity.article.ArticleListEntity;
import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.net.ins.IArticleNet;
import com.renlera.czx.data.store.NetDataStoreImpl2;
import com.renlera.czx.domain.model.Listable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
class NetArticleDataStoreImpl extends NetDataStoreImpl2<IArticleNet, IArticleCache> implements IArticleDataStore {
    @Inject
    NetArticleDataStoreImpl(IArticleNet service, IArticleCache cache) {
        super(service, cache);
    }

    @Override
    public Observable<TokenEntity> token() {
        return getService().token().doOnNext(getCache()::saveToken);
    }

    @Override
    public Observable<ArticleListEntity> articleList(Listable params) {
        // Use the cached token, or fetch a new one if the cache has none.
        return getCache().getToken()
                .onErrorResumeNext(throwable -> token())
                .flatMap(tokenEntity -> {
                    // Runs once for each emitted token, adding it under the key "token" before the
                    // service request is made with params.
                    params.addExtraData("token", tokenEntity.getToken());
                    return getService().articleList(params);
                });
    }
}

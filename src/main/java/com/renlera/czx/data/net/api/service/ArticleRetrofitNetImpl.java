/*
 * Serves article network calls by forwarding each one to the Retrofit service from getService()
 * and returning that service's Observable without mapping it.
 */
package com.renlera.czx.data.net.api.service;

import com.renlera.czx.data.entity.article.ArticleListEntity;
import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.net.api.aidl.IArticleRetrofit;
import com.renlera.czx.data.net.ins.IArticleNet;
import com.renlera.czx.domain.model.Listable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ArticleRetrofitNetImpl extends BaseRetrofitNetImpl<IArticleRetrofit> implements IArticleNet {
    @Inject
    ArticleRetrofitNetImpl() {
    }

    @Override
    public Observable<TokenEntity> token() {
        return getService().token();
    }

    @Override
    public Observable<ArticleListEntity> articleList(Listable query) {
        // The page sent is one lower than the query holds, so query page 1 goes out as 0. The
        // token is read from the query's extra data under "token" and cast to String.
        return getService().list(query.getPage() - 1, query.getPageSize(), true, query.getId(), (String) query.getExtraData().get("token"));
    }
}

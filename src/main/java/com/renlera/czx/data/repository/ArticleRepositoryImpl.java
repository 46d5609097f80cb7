/*
 * Supplies article tokens and article lists as domain models. Each call takes the entity
 * Observable from the network data store that the base class returns from getNetDataStore(), then
 * maps each emitted entity with the matching mapper. The inherited provideThreadExecutor is called
 * after construction by the members injector, not by this constructor.
 */
package com.renlera.czx.data.repository;

import com.renlera.czx.data.em.article.ArticleListEntityMapper;
import com.renlera.czx.data.em.general.TokenEntityMapper;
import com.renlera.czx.data.store.article.ArticleDataStoreFactory;
import com.renlera.czx.data.store.article.IArticleDataStore;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.model.general.TokenModel;
import com.renlera.czx.domain.repository.IArticleRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ArticleRepositoryImpl
        extends RepositoryImpl<IArticleDataStore, ArticleDataStoreFactory>
        implements IArticleRepository {

    private ArticleListEntityMapper articleListEntityMapper;
    private TokenEntityMapper tokenEntityMapper;

    @Inject
    ArticleRepositoryImpl(ArticleDataStoreFactory dataStoreFactory, TokenEntityMapper tokenEntityMapper, ArticleListEntityMapper articleListEntityMapper) {
        super(dataStoreFactory);
        this.articleListEntityMapper = articleListEntityMapper;
        this.tokenEntityMapper = tokenEntityMapper;
    }

    @Override
    public Observable<TokenModel> token() {
        // Each emitted TokenEntity becomes a TokenModel through tokenEntityMapper.
        return getNetDataStore().token().map(tokenEntityMapper::transform);
    }

    @Override
    public Observable<ArticleListModel> articleList(Listable query) {
        // The query is passed on unchanged, because the page shift happens in the network layer.
        return getNetDataStore().articleList(query).map(articleListEntityMapper::transform);
    }
}

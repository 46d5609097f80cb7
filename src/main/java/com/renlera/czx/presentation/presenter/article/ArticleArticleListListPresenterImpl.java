package com.renlera.czx.presentation.presenter.article;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.presentation.Constants;
import com.renlera.czx.presentation.bm.article.ArticleListMapper;
import com.renlera.czx.presentation.view.article.IArticleListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscriber;

/**
 * Loads a page of articles through the article list use case and hands it, mapped to an
 * ArticleList, to the view's onGet on the main thread. The view hears onInitiate when the load
 * starts, onSuccess after the page, onError on a failure and onFinish at the end.
 */
public class ArticleArticleListListPresenterImpl {

    private UseCase<Listable, ArticleListModel> useCase;
    private ArticleListMapper mapper;
    private IArticleListView view;

    @Inject
    public ArticleArticleListListPresenterImpl(
            @Named(Constants.NAMED_ARTICLE_ARTICLE_LIST) UseCase<Listable, ArticleListModel> useCase,
            ArticleListMapper mapper) {
        this.useCase = useCase;
        this.mapper = mapper;
    }

    public void setView(IArticleListView view) {
        this.view = view;
    }

    public void initialize(Listable listable) {
        view.onInitiate();
        useCase.execute(new Subscriber<ArticleListModel>() {
            @Override
            public void onNext(ArticleListModel articleListModel) {
                view.onGet(mapper.transform(articleListModel));
                view.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                view.onError();
                view.onFinish();
            }

            @Override
            public void onCompleted() {
                view.onFinish();
            }
        }, listable);
    }
}

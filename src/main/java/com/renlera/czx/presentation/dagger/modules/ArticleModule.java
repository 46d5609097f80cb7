/*
 * Dagger module that binds two article use cases to their implementations under @Named qualifiers.
 * The names keep the UseCase<Object, TokenModel> bound here apart from the one GeneralModule binds
 * as general_token, so injection sites must use the matching name. Neither binding is scoped, so
 * each request runs the method again.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.interactor.article.ArticleArticleListUseCaseImpl;
import com.renlera.czx.domain.interactor.article.ArticleTokenUseCaseImpl;
import com.renlera.czx.domain.model.Listable;
import com.renlera.czx.domain.model.article.ArticleListModel;
import com.renlera.czx.domain.model.general.TokenModel;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ArticleModule {
    @Provides
    @Named("article_article_list")
    UseCase<Listable, ArticleListModel> provideArticleListUseCase(
            ArticleArticleListUseCaseImpl useCase) {
        return useCase;
    }

    @Provides
    @Named("article_token")
    UseCase<Object, TokenModel> provideTokenUseCase(ArticleTokenUseCaseImpl useCase) {
        return useCase;
    }
}

/*
 * Dagger module binding GeneralTokenUseCaseImpl as UseCase<Object, TokenModel> under the name
 * general_token, kept apart from ArticleModule's article_token binding of the same type.
 */
package com.renlera.czx.presentation.dagger.modules;

import com.renlera.czx.domain.interactor.UseCase;
import com.renlera.czx.domain.interactor.general.GeneralTokenUseCaseImpl;
import com.renlera.czx.domain.model.general.TokenModel;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class GeneralModule {
    @Provides
    @Named("general_token")
    UseCase<Object, TokenModel> provideTokenUseCase(GeneralTokenUseCaseImpl tokenUseCase) {
        return tokenUseCase;
    }
}

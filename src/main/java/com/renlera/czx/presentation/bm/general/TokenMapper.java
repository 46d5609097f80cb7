/*
 * Maps a domain TokenModel to a presentation Token by copying its single token value into a new
 * bean, and returns null when the model is null.
 */
package com.renlera.czx.presentation.bm.general;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.domain.model.general.TokenModel;
import com.renlera.czx.presentation.bean.general.Token;

import javax.inject.Inject;

public class TokenMapper extends MapperImpl<TokenModel, Token> {
    @Inject
    TokenMapper() {
    }

    @Override
    public Token transform(TokenModel tokenModel) {
        if (tokenModel == null) {
            return null;
        }
        Token token = new Token();
        token.setToken(tokenModel.getToken());
        return token;
    }
}

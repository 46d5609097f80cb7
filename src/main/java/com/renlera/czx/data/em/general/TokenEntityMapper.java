/*
 * Converts a TokenEntity into a new TokenModel that carries only its token string; null input
 * gives null. It has no dependencies, so Dagger creates it through the empty constructor.
 */
package com.renlera.czx.data.em.general;

import com.renlera.czx.common.utils.MapperImpl;
import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.domain.model.general.TokenModel;

import javax.inject.Inject;

public class TokenEntityMapper extends MapperImpl<TokenEntity, TokenModel> {

  @Inject
  TokenEntityMapper() {
  }

  @Override
  public TokenModel transform(TokenEntity value) {
    if (value == null) {
      return null;
    }

    TokenModel model = new TokenModel();
    model.setToken(value.getToken());
    return model;
  }
}

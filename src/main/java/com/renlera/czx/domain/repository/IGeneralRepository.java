/*
 * Declares a single RxJava Observable source that emits a TokenModel.
 */
package com.renlera.czx.domain.repository;

import com.renlera.czx.domain.model.general.TokenModel;

import rx.Observable;

public interface IGeneralRepository {

    Observable<TokenModel> token();
}

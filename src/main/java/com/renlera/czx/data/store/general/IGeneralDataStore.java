/*
 * Contract for a general data store that emits a token entity as an RxJava Observable.
 */
package com.renlera.czx.data.store.general;

import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.store.IDataStore;

import rx.Observable;

public interface IGeneralDataStore extends IDataStore {
  Observable<TokenEntity> token();
}

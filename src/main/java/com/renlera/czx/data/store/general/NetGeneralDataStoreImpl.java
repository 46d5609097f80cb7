/*
 * Network-backed general store. It receives an IGeneralNet service through injection and hands it
 * to the base class. It answers token() by delegating straight to that service's token call.
 */
package com.renlera.czx.data.store.general;

import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.net.ins.IGeneralNet;
import com.renlera.czx.data.store.NetDataStoreImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * {@link IGeneralDataStore} implementation based on connections to the api (Cloud).
 */
@Singleton
class NetGeneralDataStoreImpl
    extends NetDataStoreImpl<IGeneralNet> implements IGeneralDataStore {

  @Inject
  NetGeneralDataStoreImpl(IGeneralNet service) {
    super(service);
  }

  @Override
  public Observable<TokenEntity> token() {
    // No mapping or caching happens here; the service's Observable is returned unchanged.
    return getService().token();
  }
}

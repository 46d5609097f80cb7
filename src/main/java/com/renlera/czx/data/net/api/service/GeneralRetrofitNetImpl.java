/*
 * Serves the general network token call by forwarding it to the Retrofit service from
 * getService().
 */
package com.renlera.czx.data.net.api.service;

import com.renlera.czx.data.entity.general.TokenEntity;
import com.renlera.czx.data.net.api.aidl.IGeneralRetrofit;
import com.renlera.czx.data.net.ins.IGeneralNet;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GeneralRetrofitNetImpl extends BaseRetrofitNetImpl<IGeneralRetrofit> implements IGeneralNet {
    @Inject
    GeneralRetrofitNetImpl() {
    }

    @Override
    public Observable<TokenEntity> token() {
        // Calls the service's articleToken(), not token(), and returns its Observable as it is.
        return getService().articleToken();
    }
}

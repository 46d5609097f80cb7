package com.renlera.czx.data.net.api.service;

import com.renlera.czx.comm.ServerAddress;
import com.renlera.czx.data.BuildConfig;
import com.renlera.czx.data.net.api.builder.HttpInterceptor;

import java.lang.reflect.ParameterizedType;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Retrofit services. T is the Retrofit interface a subclass names in its extends
 * clause; the proxy is built on BuildConfig.HTTP_HOST with Gson and RxJava. Every request,
 * relative or with a full URL, is sent through ServerAddress.rewrite and then HttpInterceptor.
 */
abstract class BaseRetrofitNetImpl<T> {

    private T service;

    @SuppressWarnings("unchecked")
    BaseRetrofitNetImpl() {
        Class<T> serviceClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(ServerAddress.rewrite(request.url().toString()))
                            .build());
                })
                .addInterceptor(HttpInterceptor.create())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.HTTP_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        this.service = retrofit.create(serviceClass);
    }

    T getService() {
        return service;
    }
}

/*
 * Retrofit declarations for general calls: two form-encoded POSTs and a GET that reads the article
 * token, each wrapped in an RxJava 1 Observable.
 */
package com.renlera.czx.data.net.api.aidl;

import com.renlera.czx.data.entity.ResponseEntity;
import com.renlera.czx.data.entity.general.TestListEntity;
import com.renlera.czx.data.entity.general.TokenEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface IGeneralRetrofit {

  /**
   * FormUrlEncoded makes the body a FormBody, which is the body type the interceptor's form
   * branches expect.
   */
  @FormUrlEncoded
  @POST("/test")
  Observable<ResponseEntity> test(@Field("id") String id);

  @FormUrlEncoded
  @POST("/test/list")
  Observable<TestListEntity> testList(@Field("page") int page, @Field("size") int size);

  @GET("/api/article/token")
  Observable<TokenEntity> articleToken();

}

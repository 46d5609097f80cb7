/*
 * Retrofit declarations for article calls, each returning an RxJava 1 Observable. The list call
 * sends paging, visibility, category and access token as query parameters; token() fetches a
 * TokenEntity relative to the base URL.
 */
package com.renlera.czx.data.net.api.aidl;

import com.renlera.czx.data.entity.article.ArticleListEntity;
import com.renlera.czx.data.entity.general.TokenEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IArticleRetrofit {

  /**
   * Because this URL is absolute, Retrofit skips the configured base URL for this call only.
   */
  @GET("https://api2.easyapi.com/api/articles")
  Observable<ArticleListEntity> list(@Query("page") int page,
                                     @Query("size") int size,
                                     @Query("ifShow") boolean ifShow,
                                     @Query("articleCategoryId") String articleCategoryId,
                                     @Query("accessToken") String token);

  @GET("/api/article/token")
  Observable<TokenEntity> token();
}

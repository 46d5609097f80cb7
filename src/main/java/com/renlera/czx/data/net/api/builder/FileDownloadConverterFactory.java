/*
 * Retrofit converter factory that saves response bodies to disk through FileResponseBodyConverter
 * and yields the file path as the call's result. A factory keeps one save path fixed at
 * construction, so every converter it hands out writes to that same file.
 */
package com.renlera.czx.data.net.api.builder;

import com.renlera.czx.common.AppKeeper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FileDownloadConverterFactory extends Converter.Factory {

  private String savePath;

  public static FileDownloadConverterFactory create() {
    return new FileDownloadConverterFactory(
        AppKeeper.getInstance().getFilePath() + "/" + System.currentTimeMillis());
  }

  public static FileDownloadConverterFactory create(String savePath) {
    return new FileDownloadConverterFactory(savePath);
  }

  private FileDownloadConverterFactory(String savePath) {
    this.savePath = savePath;
  }

  @Override
  public Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations,
                                                               Retrofit retrofit) {
    // Type and annotations are ignored, so this factory never declines a response.
    return new FileResponseBodyConverter(savePath);
  }
}

/*
 * Rewrites and checks each exchange that passes through this OkHttp interceptor. For a POST it
 * keeps a multipart body as it is, turns form fields into a JSON body when the URL carries the
 * raw-JSON marker, or else rebuilds the form without empty fields. It then strips the marker
 * strings from the URL and sends the request. The response text is read once and logged, a JSON
 * error envelope raises HttpResponseException, and a bare boolean reply is wrapped as JSON before
 * the body is rebuilt.
 */
package com.renlera.czx.data.net.api.builder;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.common.utils.Logs;
import com.renlera.czx.data.exception.HttpResponseException;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 拦截器
 */
public class HttpInterceptor implements Interceptor {
    //结果类型
    private static final String KEY_CODE = "status";
    /**
     * An object counts as an error envelope only when the message, status and timestamp keys are
     * all present.
     */
    private static final String KEY_MSG = "message";
    private static final String KEY_ERROR = "error";
    private static final String KEY_TIME = "timestamp";
    private static final String KEY_DATA = "result";

    //对入参的特殊处理
    private static final String TYPE_RAW_JSON = "__raw_json";
    /**
     * This marker is only removed from the URL here; no token is added in this class.
     */
    private static final String TYPE_TOKEN_REQUIRE = "__need_token";
    /**
     * When the only form field's name contains this, that field's value is sent unchanged as the
     * JSON body.
     */
    private static final String TYPE_ARRAY_FORMAT = "[]";

    private HttpInterceptor() {
    }

    public static HttpInterceptor create() {
        return new HttpInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder;
        String paramCollections;
        StringBuilder logger;
        builder = request.newBuilder();
        // The URL is read with its markers still in place, because the body branch below tests for
        // the raw-JSON marker.
        String url = request.url().toString();

//--------------------请求Log--------------------
        logger = new StringBuilder();
        logger.append("------------请求网络------------");
        logger.append("\nurl-----------\n");
        logger.append(url);
//--------------------请求Log--------------------

        if ("POST".equals(request.method())) {
            RequestBody body = null;
            // Leaving body null means builder.post is skipped, so the multipart body is sent as it
            // was.
            if (request.body() instanceof MultipartBody) {
                //Multipart请求，和json、普通的form请求不同，不做处理
            } else if (url.contains("__raw_json")) {
                //特殊字符串，指定Content-Type为json
                FormBody tempBody = (FormBody) request.body();
                //这些参数构造成新的json的请求体
                paramCollections = "";
                // The cast above requires a form-encoded body. With no fields, paramCollections
                // stays empty, so the JSON body is an empty string.
                if (tempBody.size() > 0) {
                    if (tempBody.size() == 1 && tempBody.name(0).contains(TYPE_ARRAY_FORMAT)) {
                        //只有一个参数，而且指定参数不做任何处理
                        paramCollections = tempBody.value(0);
                    } else {
                        //这里手动构建json，将所有参数转成json
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < tempBody.size(); i++) {
                            // Null or empty values are dropped, and every value is quoted, so
                            // page=1 becomes "page":"1".
                            if (!TextUtils.isEmpty(tempBody.value(i))) {
                                String format = String.format("%s:%s,", JSONObject.quote(tempBody.name(i)), JSONObject.quote(tempBody.value(i)));
                                sb.append(format);
                            }
                        }
                        paramCollections = sb.toString();
                        // Strips the trailing comma: name=a and age=3 become
                        // {"name":"a","age":"3"}, and if every value was empty the result is {}.
                        paramCollections = String.format("{%s}", paramCollections.length() > 0 ? paramCollections.substring(0, paramCollections.length() - 1) : paramCollections);
                    }
//--------------------请求Log--------------------
                    logger.append("\nparams-----------");
                    logger.append("\n");
                    logger.append(paramCollections);
//--------------------请求Log--------------------
                }
                builder.addHeader("Content-Type", "application/json;charset:utf-8");
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramCollections);
            } else {
                //普通参形式的参数，只添加非空的参数
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                // A POST body that is neither multipart nor a FormBody, including a missing body,
                // is replaced by an empty form.
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        if (!FieldUtils.isEmpty(formBody.value(i))) {
                            bodyBuilder.add(formBody.name(i), formBody.value(i));
                        }
                    }
                }
                body = bodyBuilder.build();
//--------------------请求Log--------------------
                logger.append("\nparams-----------");
                for (int i = 0; i < ((FormBody) body).size(); i++) {
                    logger.append("\n");
                    logger.append(((FormBody) body).name(i)).append(" : ").append(((FormBody) body).value(i));
                }
//--------------------请求Log--------------------
            }
            if (body != null) {
                builder.post(body);
            }
        }
        // String.replace cuts the marker out everywhere, so /test__raw_json becomes /test. This
        // must come after the body rewrite, which depends on the marker.
        if (url.contains(TYPE_RAW_JSON)) {
            url = url.replace(TYPE_RAW_JSON, "");
        }

        if (url.contains(TYPE_TOKEN_REQUIRE)) {
            url = url.replace(TYPE_TOKEN_REQUIRE, "");
        }
        builder.url(url);
        Logs._d(url);
        Response originResponse = chain.proceed(builder.build());

        // Logging, error detection and the boolean rewrite below all work on this single in-memory
        // copy of the body.
        String responseText = originResponse.body().string();
//--------------------请求Log--------------------
        logger.append("\nresponse-----------\n");
        // The indent-2 output is only for the log; if parsing fails, the body text is left out of
        // the log.
        if (responseText.startsWith("{")) {
            try {
                logger.append(new org.json.JSONObject(responseText).toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseText.startsWith("[")) {
            try {
                logger.append(new org.json.JSONArray(responseText).toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            logger.append(responseText);
        }
        logger.append("\n------------请求网络Over------------");
        Logs._d("joy", logger.toString());
//--------------------请求Log--------------------

        if (responseText.startsWith("{")) {
            com.alibaba.fastjson.JSONObject error = JSON.parseObject(responseText);
            if (error == null) {
                throw new NullPointerException("");
            }
            // For example, {"status":"500","message":"bad","timestamp":1} throws
            // HttpResponseException(FieldUtils.parseInt("500"), "bad") when
            // HttpErrorCodeManager.isSuccess rejects "500". An object missing any of the three
            // keys passes through.
            if (error.containsKey(KEY_MSG) && error.containsKey(KEY_CODE) && error.containsKey(KEY_TIME)) {
                String errorCode = error.getString(KEY_CODE);
                String errorMsg = error.getString(KEY_MSG);

                if (!HttpErrorCodeManager.isSuccess(errorCode)) {
                    //json格式的错误
                    throw new HttpResponseException(FieldUtils.parseInt(errorCode), errorMsg);
                }
            }
        } else {
            //非json格式
            if ("true".equals(responseText) || "false".equals(responseText)) {
                //后台直接返回boolean
                boolean result = "true".equals(responseText);
                // Only the exact texts true and false match; true becomes {'result': '1'}.
                responseText = createBooleanData(result);
            }
        }
        //响应体已被读取，用读取的文本重新构建
        originResponse = originResponse.newBuilder()
                .body(ResponseBody.create(originResponse.body().contentType(), responseText))
                .build();
        // The caller gets the original status and headers, with a body that holds the possibly
        // rewritten text under the original content type.
        return originResponse;
    }

    private static String createMessageData(String message) {
        return String.format("{'%s':'%s'}", KEY_MSG, message);
    }

    private static String createBooleanData(boolean result) {
        return String.format("{'%s': '%s'}", KEY_DATA, result ? "1" : "0");
    }
}

package com.renlera.lib.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Parses a reply {"code", "message", "content"} and hands it to the ResponseCallBack under the
 * tag it was made with: code 200 with content is a success, 200 without content (or with an
 * empty list) is no data, any other code is an error; an HTTP 401 means the login has expired.
 */
public class VolleyCallBack implements Response.Listener<String>, Response.ErrorListener {

    private static final String SUCCESS = "200";
    private static final String NET_ERROR = "-100";

    private final String flag;
    private final ResponseCallBack callBack;

    public VolleyCallBack(String flag, ResponseCallBack callBack) {
        this.flag = flag;
        this.callBack = callBack;
    }

    @Override
    public void onResponse(String response) {
        JsonObject json;
        try {
            json = new JsonParser().parse(response).getAsJsonObject();
        } catch (RuntimeException e) {
            callBack.onResponseError(flag, NET_ERROR, "数据解析失败");
            return;
        }
        String code = text(json, "code");
        String message = text(json, "message");
        if (!SUCCESS.equals(code)) {
            callBack.onResponseError(flag, code, message);
            return;
        }
        JsonElement content = json.get("content");
        if (content == null || content.isJsonNull()
                || (content.isJsonArray() && content.getAsJsonArray().size() == 0)) {
            callBack.onResponseNoData(flag, code, message);
        } else {
            callBack.onResponseSuccess(flag, json, code, message);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 401) {
            callBack.onResponseOverDue(flag, "401", "登录已过期，请重新登录");
        } else if (response != null && response.data != null && response.data.length > 0) {
            onResponse(new String(response.data, StandardCharsets.UTF_8));
        } else {
            callBack.onResponseError(flag, NET_ERROR, "网络连接失败，请稍后重试");
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}

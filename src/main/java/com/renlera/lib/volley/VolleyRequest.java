/*
 * Wraps one call for Volley. The constructor registers the VolleyCallBack as the error listener
 * and keeps it for replies, and Volley then asks the overrides below for headers, parameters and
 * body. A non-null body takes precedence, because getBody and getBodyContentType fall back to
 * Volley's form encoding of getParams only when body is null. toQuery is a static helper for
 * building a URL's query string; the request itself never calls it.
 */
package com.renlera.lib.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A text request for EshowActivity and EshowFragment: optional headers, and either form
 * parameters or a raw JSON body. Replies are read as UTF-8 and go to the VolleyCallBack.
 */
public class VolleyRequest extends Request<String> {

    private final VolleyCallBack callBack;
    private final HashMap<String, String> headers;
    private final Map<String, String> params;
    private final String body;

    public VolleyRequest(int method, String url, HashMap<String, String> headers,
                         Map<String, String> params, String body, VolleyCallBack callBack) {
        // Volley sends failures to the error listener given here, so errors reach
        // callBack.onErrorResponse while replies come through deliverResponse.
        super(method, url, callBack);
        this.callBack = callBack;
        this.headers = headers;
        this.params = params;
        this.body = body;
        // A timed-out POST is not sent a second time.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    /** "?k=v&..." with the values URL-encoded; empty for no parameters. */
    public static String toQuery(Map<String, String> params) {
        // Null and empty maps both give "", so the result can always be appended to a URL.
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair gets '?' and every later one '&', in the map's iteration order. For
            // example, {a="1 2", b=null} gives "?a=1+2&b=", and the null value becomes an empty
            // one.
            query.append(query.length() == 0 ? '?' : '&');
            try {
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without headers, Volley's own default is used.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map into the body only when getBody falls through to super, so
        // it is unused whenever body is set.
        return params;
    }

    @Override
    public String getBodyContentType() {
        return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The reply is always decoded as UTF-8, whatever charset it names; the cache entry comes
        // from its headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Hands the decoded text to VolleyCallBack, which parses it and picks the ResponseCallBack
        // method.
        callBack.onResponse(response);
    }
}

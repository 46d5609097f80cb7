/*
 * Subclasses supply the four setup steps and the request queue. Each request helper builds a
 * VolleyRequest from a method, URL, headers, a params map or a body string, and the callback, then
 * hands it to addToRequestQueue. GET and DELETE put the params into the URL through
 * getParamsToUrl, while POST and PUT pass either the map or the raw body to VolleyRequest and
 * leave the other null. Toasts, the permission check and activity launches use this activity as
 * the Context.
 */
package com.renlera.lib.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.volley.Request;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base screen: onCreate runs setLayoutView, initView, addViewListener and requestData in turn,
 * and the request helpers send Volley requests whose replies go to a VolleyCallBack.
 */
public abstract class EshowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first so initView can find its views. Requests go out last, after the
        // listeners are set.
        setLayoutView(savedInstanceState);
        initView();
        addViewListener();
        requestData();
    }

    protected abstract void setLayoutView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void addViewListener();

    protected abstract void requestData();

    protected void getData(String url, Map<String, String> params, VolleyCallBack callBack) {
        // No extra headers are sent, so null is passed.
        getData(url, null, params, callBack);
    }

    protected void getData(String url, HashMap<String, String> headers, Map<String, String> params, VolleyCallBack callBack) {
        // The params become part of the URL, so the params and body arguments of VolleyRequest are
        // both null.
        addToRequestQueue(new VolleyRequest(Request.Method.GET, url + getParamsToUrl(params), headers, null, null, callBack));
    }

    protected void postData(String url, String body, VolleyCallBack callBack) {
        // Because body is typed String, this call picks the body overload rather than the
        // params-map one.
        postData(url, null, body, callBack);
    }

    protected void postData(String url, HashMap<String, String> headers, String body, VolleyCallBack callBack) {
        addToRequestQueue(new VolleyRequest(Request.Method.POST, url, headers, null, body, callBack));
    }

    protected void postData(String url, HashMap<String, String> headers, Map<String, String> params, VolleyCallBack callBack) {
        // The map goes to VolleyRequest as params with the body left null, the reverse of the body
        // overload above.
        addToRequestQueue(new VolleyRequest(Request.Method.POST, url, headers, params, null, callBack));
    }

    protected void putRequest(String url, HashMap<String, String> headers, String body, VolleyCallBack callBack) {
        addToRequestQueue(new VolleyRequest(Request.Method.PUT, url, headers, null, body, callBack));
    }

    protected void deleteRequest(String url, HashMap<String, String> headers, Map<String, String> params, VolleyCallBack callBack) {
        // DELETE, like GET, sends its params in the URL and nothing else.
        addToRequestQueue(new VolleyRequest(Request.Method.DELETE, url + getParamsToUrl(params), headers, null, null, callBack));
    }

    /**
     * The queue belongs to the subclass, and every helper here ends in this call.
     */
    protected abstract <T> void addToRequestQueue(Request<T> req);

    protected String getParamsToUrl(Map<String, String> params) {
        // Kept as a protected method so a subclass can change how GET and DELETE params join the
        // URL.
        return VolleyRequest.toQuery(params);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** True when the permission is held; otherwise asks for it with requestCode. */
    protected boolean checkPermission(String permission, int requestCode) {
        // When the permission is missing, the answer comes later to onRequestPermissionsResult
        // with the same requestCode, so false means asked, not denied.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    protected void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void goToActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    protected void goToActivityForResult(Class<?> cls, int requestCode) {
        // The result arrives in onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void goToActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }
}

/*
 * Fragment version of the request helpers: GET, POST with a body string, and DELETE each build a
 * VolleyRequest and pass it to the subclass's addToRequestQueue. GET and DELETE put the params
 * into the URL with VolleyRequest.toQuery. Toasts and launches take getActivity() as their
 * Context, so they need the fragment to be attached, since getActivity() returns null otherwise.
 */
package com.renlera.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.Request;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base fragment with the request helpers of EshowActivity. Results of activities started here
 * come back to the fragment's own onActivityResult.
 */
public abstract class EshowFragment extends Fragment {

    protected void getData(String url, Map<String, String> params, VolleyCallBack callBack) {
        getData(url, null, params, callBack);
    }

    protected void getData(String url, HashMap<String, String> headers, Map<String, String> params, VolleyCallBack callBack) {
        // toQuery is called directly here, with no overridable hook like the activity's
        // getParamsToUrl.
        addToRequestQueue(new VolleyRequest(Request.Method.GET, url + VolleyRequest.toQuery(params), headers, null, null, callBack));
    }

    protected void postData(String url, HashMap<String, String> headers, String body, VolleyCallBack callBack) {
        addToRequestQueue(new VolleyRequest(Request.Method.POST, url, headers, null, body, callBack));
    }

    protected void deleteRequest(String url, HashMap<String, String> headers, Map<String, String> params, VolleyCallBack callBack) {
        addToRequestQueue(new VolleyRequest(Request.Method.DELETE, url + VolleyRequest.toQuery(params), headers, null, null, callBack));
    }

    protected abstract <T> void addToRequestQueue(Request<T> req);

    protected void showToast(String msg) {
        // This Toast needs a Context, and getActivity() gives none while the fragment is detached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void goToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void goToActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    protected void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    protected void goToActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls).putExtras(bundle), requestCode);
    }
}

/*
 * Base fragment with the same request helpers as BaseActivity. onAttach creates the SharedPref
 * from which the Authorization headers are read. Every request is tagged with getRequestTag.
 * onDestroyView cancels those requests and releases the view bindings held in unbinder, if a
 * subclass has set it.
 */
package com.renlera.czx.base;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.android.volley.Request;
import com.renlera.czx.MyApplication;
import com.renlera.czx.dagger.components.ApplicationComponent;
import com.renlera.czx.presentation.view.ILoadingView;
import com.renlera.czx.utils.SharedPref;
import com.renlera.lib.base.EshowFragment;
import com.renlera.lib.volley.VolleyCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment counterpart of BaseActivity. Its loading callbacks do nothing; a message is shown as a toast.
 */
public class BaseFragment extends EshowFragment implements ILoadingView {

    public SharedPref sharedPref;

    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // getActivity() supplies the context, and sharedPref stays null until attach, so the
        // Author helpers need the fragment attached.
        sharedPref = new SharedPref(getActivity());

        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled each time the view is torn down, so a fragment that outlives its
        // view still loses its pending requests.
        cancelAllRequest();
        // unbinder stays null unless a subclass assigns it, so fragments without bound views skip
        // unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void getAuthorData(String requestUrl, Map<String, String> parems, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));
        super.getData(requestUrl, headers, parems, callBack);
    }

    protected void postAuthorData(String requestUrl, String requestBody, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));

        super.postData(requestUrl, headers, requestBody, callBack);
    }

    protected void deleteAuthorRequest(String requestUrl, HashMap<String, String> parems, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));

        super.deleteRequest(requestUrl, headers, parems, callBack);
    }

    @Override
    protected <T> void addToRequestQueue(Request<T> request) {
        request.setTag(getRequestTag());
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    protected void cancelAllRequest() {
        MyApplication.getInstance().getRequestQueue().cancelAll(getRequestTag());
    }

    protected String getRequestTag() {
        // Joining the class name with the fragment tag keeps instances of the same class apart
        // when their tags differ. With no tag, getTag() is null and the string ends in "null".
        return getClass().getSimpleName() + getTag();
    }

    public ApplicationComponent getApplicationComponent() {
        return ((MyApplication) getActivity().getApplication()).getComponent();
    }

    @Override
    public void showLoading(int titleResId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void onInitiate() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }
}

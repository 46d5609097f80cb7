/*
 * Base activity layered on EshowActivity that also implements ILoadingView. setLayoutView
 * registers the activity in the application's activity stack. initView binds views and creates the
 * SharedPref and context that the authorized request helpers use. Every request passes through
 * addToRequestQueue, which tags it so that onDestroy can cancel it, unless setCancelable(false)
 * was called. One LoadingDialog is created on first use and reused by showLoading and hideLoading.
 */
package com.renlera.czx.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.renlera.czx.MyApplication;
import com.renlera.czx.dagger.components.ApplicationComponent;
import com.renlera.czx.presentation.view.ILoadingView;
import com.renlera.czx.utils.SharedPref;
import com.renlera.lib.base.EshowActivity;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends EshowActivity implements ILoadingView {

    protected SharedPref sharedPref;
    protected Context mContext;
    private Dialog loadingDialog;
    /**
     * When false, requests queued by this activity keep running after it is destroyed.
     */
    private boolean isCancelable = true;

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The Author request helpers below read sharedPref, so initView must have run before any
        // of them is called.
        sharedPref = new SharedPref(this);
        mContext = this;
    }

    protected void setTextValue(TextView edit, String value) {
        // An empty or null value leaves the field's current text in place instead of blanking it.
        if (!TextUtils.isEmpty(value))
            edit.setText(value);
    }

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        MyApplication.getInstance().addStackActivity(this);
    }

    @Override
    protected void addViewListener() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * Adds an Authorization header of the form "Bearer " plus the stored user_token, then hands
     * off to the base GET. The POST, PUT and DELETE helpers below build the same header the same
     * way.
     */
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

    protected void postAuthorData(String requestUrl, HashMap<String, String> parems, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));

        super.postData(requestUrl, headers, parems, callBack);
    }

    protected void putAuthorRequest(String requestUrl, String requestBody, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));

        super.putRequest(requestUrl, headers, requestBody, callBack);
    }

    protected void deleteAuthorRequest(String requestUrl, HashMap<String, String> parems, VolleyCallBack callBack) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getString("user_token"));

        super.deleteRequest(requestUrl, headers, parems, callBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home/up button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected Context getContext() {
        return this;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((MyApplication) getApplication()).getComponent();
    }

    @Override
    public void showLoading(int titleResId) {
        // The title resource is ignored, and the same dialog as showLoading() is shown.
        showLoading();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(int resId) {
        showToast(resId);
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

    protected void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected <T> void addToRequestQueue(Request<T> req) {
        // The tag links each request to this activity class, so cancelAllRequest can cancel by the
        // same tag.
        req.setTag(getLocalClassName());
        MyApplication.getInstance().getRequestQueue().add(req);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it is not left attached to a destroyed
        // window.
        dismissLoading();
        super.onDestroy();
        if (isCancelable) {
            cancelAllRequest();
        }
    }

    protected void cancelAllRequest() {
        MyApplication.getInstance().getRequestQueue().cancelAll(getLocalClassName());
    }
}

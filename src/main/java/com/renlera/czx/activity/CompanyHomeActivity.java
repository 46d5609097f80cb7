/*
 * Shows one company's web page inside a WebView and lets the user share the company, add it to
 * favorites or remove it from favorites. The company comes from the static Constants.company and
 * the user from shared preferences, and both must be present before initView runs. Clicks on the
 * share and favorite views go through onViewClicked. The favorite requests are tagged "store" or
 * "cancel", and responseCallBack uses that tag to swap which of the two favorite views is visible.
 * MyWebViewClient keeps links inside the WebView, hands tel: links to the dialer and shows a
 * loading indicator for each page. The back key steps through the WebView history before it closes
 * the screen.
 */
package com.renlera.czx.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.request.FavoriteRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class CompanyHomeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.company_web)
    WebView companyWeb;
    @BindView(R.id.home_unstore)
    TextViewPlus homeUnstore;
    @BindView(R.id.home_store)
    TextViewPlus homeStore;
    /**
     * Read in initView from the "user_info" preference, and only its userId is used, as a query
     * parameter on the loaded page.
     */
    UserInfo userInfo;
    /**
     * Must be non-null before initView, because initView reads ifFavorite and companyId from it
     * straight away.
     */
    Company company;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companyhome);
        // Read once here, so the screen keeps this company even if Constants.company is reassigned
        // later.
        company = Constants.company;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Only the already-favorited case is changed here; otherwise both views keep the
        // visibility the layout gives them.
        if (company.ifFavorite) {
            homeUnstore.setVisibility(View.GONE);
            homeStore.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = companyWeb.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 将图片调整到合适的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);

        // 其他细节操作
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // setMixedContentMode exists only from API 21, so the call is guarded by version.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Set before loadUrl so that the first page load already goes through the custom link
        // routing, loading indicator and error toasts.
        companyWeb.setWebViewClient(new MyWebViewClient());
        LogInfo.error("http://h5.portal.example/company/" + company.companyId);
        userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);

        // For companyId 42 and userId 7 the path ends in /company/42?userId=7; userInfo must be
        // non-null here.
        companyWeb.loadUrl("http://h5.portal.example/company/" + company.companyId + "?userId=" + userInfo.userId);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
    }

    /**
     * ButterKnife routes all three views to this single method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.home_share, R.id.home_unstore, R.id.home_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_share:
                ShareDialog dialog = new ShareDialog(this);
                // category is dereferenced, so it must be non-null; "厂家" companies share their
                // main products and all others share their route description, with noEmpty
                // supplying "" when the field is empty.
                if (company.category.equals("厂家"))
                    dialog.content("主营产品：" + FieldUtils.noEmpty(company.mainBusiness, ""));
                else
                    dialog.content("直达线路：" + FieldUtils.noEmpty(company.routeDescription, ""));
                dialog.title(company.name);
                // The shared link carries only the company id and not the userId query used for
                // the page shown here.
                dialog.url("http://h5.portal.example/company/" + company.companyId);
                dialog.show();
                break;
            case R.id.home_unstore:
                // Concatenating with "" turns the numeric companyId into the String the request
                // expects.
                final FavoriteRequest favoriteRequest = new FavoriteRequest("" + company.companyId, null, company.category);
                // When the stored flag is true the notice dialog is skipped and the favorite is
                // posted at once.
                if (sharedPref.getBoolean("not_notice_store")) {
                    postAuthorData("http://api.portal.example/api/favorite", favoriteRequest.toString(), new VolleyCallBack("store", responseCallBack));
                } else {
                    new PaySeeDialog(mContext, R.string.pay_store_notice, new DialogConfirmListener() {

                        @Override
                        public void onDialogConfirm(boolean isConfirm, Object msg) {
                            if (isConfirm) {
                                // The dialog's msg is cast to Boolean and saved, so once it is
                                // true later favorites go straight to the post in the branch
                                // above.
                                sharedPref.setBoolean("not_notice_store", (Boolean) msg);
                                postAuthorData("http://api.portal.example/api/favorite", favoriteRequest.toString(), new VolleyCallBack("store", responseCallBack));
                            }
                        }
                    }).show();
                }
                break;
            case R.id.home_store:
                // Removing a favorite always asks for confirmation; for company 42 the body is the
                // JSON object {"companyId":"42"}.
                new ConfirmDialog(this, "提示", "确定取消关注？", new DialogConfirmListener() {

                    @Override
                    public void onDialogConfirm(boolean isConfirm, Object msg) {
                        if (isConfirm) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("companyId", company.companyId + "");
                            postAuthorData("http://api.portal.example/api/favorite-delete", new Gson().toJson(map), new VolleyCallBack("cancel", responseCallBack));
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * One callback serves both favorite requests; the action string given to each VolleyCallBack
     * tells them apart.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String action, JsonObject jsonObject, String code, String msg) {
            // Actions other than "store" and "cancel" fall through without effect.
            switch (action) {
                case "store":
                    showToast("收藏成功");
                    homeUnstore.setVisibility(View.GONE);
                    homeStore.setVisibility(View.VISIBLE);
                    break;
                case "cancel":
                    showToast("取消成功");
                    homeUnstore.setVisibility(View.VISIBLE);
                    homeStore.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String action, String code, String msg) {
            switch (action) {
                case "professions":
                    break;
            }
        }

        @Override
        public void onResponseError(String action, String code, String msg) {
            // On error the views are left unchanged, so the user can tap the same view again to
            // retry.
            showToast(msg);
            switch (action) {
                case "professions":
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String action, String code, String msg) {
            showToast(msg);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆盖默认的后退键 重写事件监听，点击后退键的时候不关闭Activty，作为回退上一页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && companyWeb.canGoBack()) {
            // Returning true consumes the key so the activity stays open; once the history is
            // empty, super handles the key instead.
            companyWeb.goBack();// 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles link navigation, the loading indicator and load errors for companyWeb.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        /**
         * The default implementation forwards to the String overload below, so on API 21 and later
         * links are routed by the same rules.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String uri = request.getUrl().toString();
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http, https and anything beginning with "ftp" load inside this WebView; returning
            // true stops the WebView from handling the link a second time.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp")) {
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Any other scheme returns false, so the WebView processes the URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown for every page start, including in-page navigations, and paired with
            // dismissLoading in onPageFinished.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the newer overload below handles errors, and its super call forwards
            // main-frame errors back into this method, so returning here prevents a second toast.
            if (Build.VERSION.SDK_INT >= 23) return;
            showToast("加载失败，错误码：" + errorCode);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the page itself are shown; failed images, scripts or other
            // subresources are ignored.
            if (request.isForMainFrame()) {
                showToast("加载失败，错误码：" + error.getErrorCode());
            }
        }
    }

}

/*
 * Shows one special freight offer as a web page, using the offer id from the shared
 * Constants.specialFreight, which setLayoutView copies and which must be set before launch.
 * initView configures the WebView, installs MyWebViewClient and loads the offer page. The client
 * keeps web links in the same view and sends tel links to the dialer. It also shows a loading
 * indicator from page start to page finish and toasts main-page load errors. Back presses walk the
 * web history before leaving, and the buttons open the publisher's cargo list, a private chat, or
 * a share dialog for the same page.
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
import com.renlera.czx.response.SpecialFreight;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.ShareDialog;

import io.rong.imkit.RongIM;

/**
 *特价详情H5页面
 */
public class SpecialOfferH5Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.special_web)
    WebView specialWeb;
    /**
     * Copy of the shared offer; its specialFreightId ends the page address, and its user feeds the
     * assign and message buttons.
     */
    private SpecialFreight specialFreight;
    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_specialofferh5);
        specialFreight = Constants.specialFreight;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        WebSettings webSettings = specialWeb.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);//设置是否使用内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过Js打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置WebView客户端
        specialWeb.setWebViewClient(new MyWebViewClient());

        LogInfo.error("http://h5.freight.example/specialFreight/"+ specialFreight.specialFreightId);
        // The same address built from the offer id is also what the share button sends.
        specialWeb.loadUrl("http://h5.freight.example/specialFreight/"+ specialFreight.specialFreightId);
    }

    @Override
    protected void addViewListener() {

    }

    @Override
    protected void requestData() {
        super.requestData();
    }
    @OnClick({ R.id.special_assign, R.id.special_message, R.id.special_share })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.special_assign:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_object", specialFreight.user.userId);
                goToActivity(MyPublishCargoActivity.class,bundle);
                break;
            case R.id.special_message:
                RongIM.getInstance().startPrivateChat(mContext,""+specialFreight.user.username,specialFreight.user.username);

                break;
            case R.id.special_share:
                // The dialog shares the page shown in the WebView, with the same text as title and
                // content.
                new ShareDialog(this)
                        .title("特价揽货")
                        .content("特价揽货")
                        .url("http://h5.freight.example/specialFreight/"+ specialFreight.specialFreightId)
                        .show();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through pages visited inside the WebView; only with no history left
        // does the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && specialWeb.canGoBack()) {
            specialWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // 获取点击的链接
            String url = request.getUrl().toString();
            // The base implementation forwards the request's URL to the String overload below, so
            // the same scheme rules apply on devices that call this one.
            return super.shouldOverrideUrlLoading(view, request);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http, https and any scheme starting with ftp load inside this WebView and are
            // reported as handled, so they do not open an external browser.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp")) {
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("tel:")) {//拨打电话
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Returning false leaves every other scheme to the WebView's own handling.
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Runs for each navigation, including links followed inside the page, and pairs with
            // dismissLoading in onPageFinished.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            dismissLoading();
        }

        // 低于 android 6.0
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On 6.0 and above, the base request overload forwards main-frame errors into this
            // method, so returning early keeps one toast per failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0或以上不处理
                return;
            }
            showToast("加载失败，错误码：" + errorCode);
        }
        // Android 6.0 及以上，表示网络请求资源加载失败
        // 只处理 Main Frame 的错误，过滤 iframe 等请求
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                showToast("加载失败，错误码：" + error.getErrorCode());
            }
        }
    }
}

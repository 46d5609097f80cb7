package com.renlera.czx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.TrunkInfo;

/**
 * 车辆设置 (H5): the page of my own truck, title and url from the WebBundle under "intent_object".
 * Below the page: the truck's details (DriverSettingActivity), its regular routes
 * (TrunkLinesActivity) and its co-drivers (OtherDriversActivity, given the truck id).
 */
public class TrunkDetailH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private WebView trunkWeb;

    private WebBundle webBundle;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_trunkdetailh5);
        webBundle = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        trunkWeb = (WebView) findViewById(R.id.trunk_web);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(webBundle.title);

        WebSettings ws = trunkWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        trunkWeb.setWebViewClient(new MyWebViewClient());
        trunkWeb.loadUrl(webBundle.url);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.trunk_info).setOnClickListener(listener);
        findViewById(R.id.edit_route).setOnClickListener(listener);
        findViewById(R.id.add_driver).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trunk_info:
                goToActivity(DriverSettingActivity.class);
                break;
            case R.id.edit_route:
                goToActivity(TrunkLinesActivity.class);
                break;
            case R.id.add_driver:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_object", sharedPref.getJsonInfo("user_trunk", TrunkInfo.class).trunkId);
                goToActivity(OtherDriversActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && trunkWeb.canGoBack()) {
            trunkWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
        }
    }
}

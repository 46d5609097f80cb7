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

/**
 * 我的企业 (H5): the page of my own company, title and url from the WebBundle under
 * "intent_object". Below the page: the showcase (CompanyShowActivity), the company hub with its
 * albums, staff and branches (CompanyDetailActivity), and the verification details
 * (CompanyIdentifyUpdateActivity). All three read the company saved as "user_company".
 */
public class CompanyDetailH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private WebView companyWeb;

    private WebBundle webBundle;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_companydetailh5);
        webBundle = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        companyWeb = (WebView) findViewById(R.id.company_web);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(webBundle.title);

        WebSettings ws = companyWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        companyWeb.setWebViewClient(new MyWebViewClient());
        companyWeb.loadUrl(webBundle.url);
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
        findViewById(R.id.company_show).setOnClickListener(listener);
        findViewById(R.id.company_manage).setOnClickListener(listener);
        findViewById(R.id.company_verify).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_show:
                goToActivity(CompanyShowActivity.class);
                break;
            case R.id.company_manage:
                goToActivity(CompanyDetailActivity.class);
                break;
            case R.id.company_verify:
                goToActivity(CompanyIdentifyUpdateActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && companyWeb.canGoBack()) {
            companyWeb.goBack();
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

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
import android.widget.ImageView;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.DeviceHelper;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.ShareDialog;

/**
 * 车源详情 (H5): the truck and driver page of the truck in Constants.trunkInfo, which every caller
 * sets before opening this screen (after the pay-to-see notice). Below the page: the truck's own
 * screen with its routes and badges, a call to the driver and 给他发货.
 */
public class DriverH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private ImageView rightIv;
    private WebView driverWeb;

    private TrunkInfo trunkInfo;
    private UserInfo user;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_driverh5);
        trunkInfo = Constants.trunkInfo;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        driverWeb = (WebView) findViewById(R.id.driver_web);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("车源详情");
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);

        WebSettings ws = driverWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        driverWeb.setWebViewClient(new MyWebViewClient());
        driverWeb.loadUrl("https://h5.freight.example/trunk/" + trunkInfo.trunkId + "?userId=" + user.userId);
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
        rightIv.setOnClickListener(listener);
        findViewById(R.id.driver_home).setOnClickListener(listener);
        findViewById(R.id.call_phone).setOnClickListener(listener);
        findViewById(R.id.give_goods_to).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_iv:
                new ShareDialog(this).title("车源详情")
                        .content(trunkInfo.number)
                        .url("https://h5.freight.example/trunk/" + trunkInfo.trunkId)
                        .show();
                break;
            case R.id.driver_home:
                goToActivity(DriverHomeActivity.class);
                break;
            case R.id.call_phone:
                DeviceHelper.call(this, trunkInfo.user.mobile);
                break;
            case R.id.give_goods_to:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_object", trunkInfo.user.userId);
                goToActivity(MyPublishCargoActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && driverWeb.canGoBack()) {
            driverWeb.goBack();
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

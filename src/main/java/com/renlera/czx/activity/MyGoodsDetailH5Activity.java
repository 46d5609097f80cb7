package com.renlera.czx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MyGoodsPagerAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.widget.ShareDialog;

/**
 * 我的货源详情 (H5): the page of the cargo in Constants.findGoodsItem, which every caller sets
 * before opening this screen, and below it the tabs 已报价, 已来电 and 浏览过 with who quoted on,
 * called about and viewed it.
 */
public class MyGoodsDetailH5Activity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private ImageView rightIv;
    private WebView cargoWeb;
    private TabLayout goodsTabs;
    private ViewPager goodsContent;

    private FindGoodsItem findGoodsItem;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_mygoodsdetailh5);
        findGoodsItem = Constants.findGoodsItem;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        cargoWeb = (WebView) findViewById(R.id.cargo_web);
        goodsTabs = (TabLayout) findViewById(R.id.goods_tabs);
        goodsContent = (ViewPager) findViewById(R.id.goods_content);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("货源详情");

        goodsContent.setAdapter(new MyGoodsPagerAdapter(getSupportFragmentManager()));
        goodsTabs.setupWithViewPager(goodsContent);

        UserInfo user = sharedPref.getJsonInfo("user_info", UserInfo.class);
        WebSettings ws = cargoWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        cargoWeb.setWebViewClient(new MyWebViewClient());
        cargoWeb.loadUrl("http://h5.shipper.example/myCargo/" + findGoodsItem.cargoId + "?userId=" + user.userId);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(MyGoodsDetailH5Activity.this)
                        .title("货源详情")
                        .content("货源详情")
                        .url("http://h5.shipper.example/myCargo/" + findGoodsItem.cargoId)
                        .show();
            }
        });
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

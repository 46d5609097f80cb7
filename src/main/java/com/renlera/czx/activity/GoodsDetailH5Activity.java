/*
 * Shows a cargo listing's detail page in a WebView and offers sharing, quoting a price and paying
 * a deposit for that listing. setLayoutView reads the cargo id, quotation and charge flag from the
 * intent, and the selected listing from Constants.findGoodsItem; initView and the click handlers
 * then depend on these values. Unless charge is set, initView first calls the detail endpoint,
 * sometimes after a notice dialog. Only a successful "detail" reply loads the page, and a failed
 * one closes the screen. Back navigation walks the WebView history before leaving, and
 * MyWebViewClient routes links, toggles the loading indicator and reports load errors.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.request.GivePriceRequest;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.GivePriceDialog;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.JsonObject;

public class GoodsDetailH5Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cargo_web)
    WebView cargoWeb;
    @BindView(R.id.left_close_iv)
    ImageButton left_close_iv;

    /**
     * Cargo id from the "modelVal" extra; it forms both the detail API path and the page URL.
     */
    private int id;
    /**
     * When true, the page loads at once, without the detail request or the notice dialog.
     */
    private Boolean charge;
    private FindGoodsItem findGoodsItem;
    private UserInfo user;

    /**
     * Passed unchanged to PayGoodsDepositActivity when the deposit button is tapped.
     */
    private String quotation;

    /**
     * Shared by both requests; the tag given to each VolleyCallBack decides the reaction: "detail"
     * for the cargo lookup and "give" for a price quote.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String status, String msg) {
            switch (tag) {
                case "detail":
                    showH5View();
                    break;
                case "give":
                    showToast("报价成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String status, String msg) {
            showToast(msg);
        }

        // Only a failed detail lookup closes the screen, because the page never loads without it;
        // a failed quote just shows the message.
        @Override
        public void onResponseError(String tag, String status, String msg) {
            showToast(msg);
            switch (tag) {
                case "detail":
                    finish();
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String status, String msg) {
            showToast(msg);
        }
    };

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_goodsdetailh5);
        quotation = getIntent().getStringExtra("quotation");
        // Defaults to 0 when the extra is missing, so cargo 0 would then be requested.
        id = getIntent().getIntExtra("modelVal", 0);
        charge = getIntent().getBooleanExtra("charge", false);
        // Must hold the listing shown here before this screen opens, because sharing, quoting and
        // both ownership checks read its fields.
        findGoodsItem = Constants.findGoodsItem;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("货源详情");
        // The up arrow first steps back through pages visited inside the WebView and closes the
        // screen only when no history is left.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!goBackH5()) finish();
            }
        });
        rightIv.setVisibility(View.VISIBLE);
        left_close_iv.setVisibility(View.VISIBLE);

        // Builds the share text from the two resolved city names; for example, origin CityA and
        // target CityB give the title 【CityA->CityB】货源求车. The share link ends in the listing's
        // cargoId, not id, and onViewClicked builds the same dialog for right_iv.
        rightIv.setOnClickListener(v -> {
            String origin = LocationManager.INSTANCE.getCityName(this, findGoodsItem.originCityId, findGoodsItem.originAddress);
            String target = LocationManager.INSTANCE.getCityName(this, findGoodsItem.targetCityId, findGoodsItem.targetAddress);
            new ShareDialog(this).title(String.format("【%s】货源求车", origin + "->" + target)).content(String.format("%s正在急求%s-%s的司机车源。海量货源，百万卡车，安全有保障！", findGoodsItem.originName, origin, target)).url(String.format("http://h5.freight.example/cargo/%s", findGoodsItem.cargoId)).show();
        });

        // The current user, restored from preferences; its userId is compared with the listing
        // publisher's and sent in the page URL.
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);

        if (charge) {
            showH5View();
        } else {
            // The notice appears only when the user has not opted out through "not_notice" and the
            // listing has no publisher or someone else published it; viewing one's own listing
            // goes straight to the detail request.
            if (!sharedPref.getBoolean("not_notice") && (Constants.findGoodsItem.user == null || Constants.findGoodsItem.user.userId != user.userId)) {
                new PaySeeDialog(getContext(), R.string.pay_see_notice, new DialogConfirmListener() {
                    @Override
                    public void onDialogConfirm(boolean isSuccess, Object result) {
                        if (isSuccess) {
                            // The dialog's result is stored as the opt-out flag, so a true result
                            // suppresses the notice on later visits; cancelling closes the screen
                            // without any request.
                            sharedPref.setBoolean("not_notice", (Boolean) result);
                            //detail
                            getAuthorData("http://api.freight.example/api/cargo/" + id, null,
                                    new VolleyCallBack("detail", responseCallBack));
                        } else {
                            finish();
                        }
                    }
                }).show();
            } else {
                //detail
                getAuthorData("http://api.freight.example/api/cargo/" + id, null,
                        new VolleyCallBack("detail", responseCallBack));
            }
        }

    }


    @Override
    protected void addViewListener() {
        super.addViewListener();

    }

    /**
     * Receives the taps the view binding routes for these four IDs; right_iv repeats the share
     * dialog built in initView.
     */
    @OnClick({R.id.right_iv, R.id.give_price, R.id.pay_deposit, R.id.left_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_iv:
                String origin = LocationManager.INSTANCE.getCityName(this, findGoodsItem.originCityId, findGoodsItem.originAddress);
                String target = LocationManager.INSTANCE.getCityName(this, findGoodsItem.targetCityId, findGoodsItem.targetAddress);
                new ShareDialog(this).title(String.format("【%s】货源求车", origin + "->" + target)).content(String.format("%s正在急求%s-%s的司机车源。海量货源，百万卡车，安全有保障！", findGoodsItem.originName, origin, target)).url(String.format("http://h5.freight.example/cargo/%s", findGoodsItem.cargoId)).show();
                break;
            case R.id.give_price:
                GivePriceDialog givePriceDialog = new GivePriceDialog(mContext, "请输入您的报价", new GivePriceDialog.OnOperaClickedListener() {
                    @Override
                    public void operaClickedListener(String inputValue, boolean isConfirm) {
                        // Sends the entered value together with the listing's cargoId as the
                        // request body; the "give" tag makes a success show a confirmation toast.
                        postAuthorData("http://api.freight.example/api/quotation", new GivePriceRequest(findGoodsItem.cargoId, inputValue).toString(),
                                new VolleyCallBack("give", responseCallBack));
                    }

                    // Called by the dialog when the input is empty; it repeats the prompt as a
                    // toast.
                    @Override
                    public void onNullInputNotice() {
                        showToast("请输入您的报价");
                    }
                });
                givePriceDialog.show();
                break;
            case R.id.pay_deposit:
                // Uses the same ownership rule as the notice dialog: a deposit is offered only for
                // a listing with no publisher or with another user as publisher, and the quotation
                // extra is passed on.
                if(Constants.findGoodsItem.user == null || Constants.findGoodsItem.user.userId != user.userId){
                    Bundle bundle = new Bundle();
                    bundle.putString("quotation", quotation);
                    goToActivity(PayGoodsDepositActivity.class,bundle);
                }else{
                    showToast("自己发布的货源不可以支付定金");
                }
                break;
            // Unlike the up arrow and the back key, this closes the screen at once, without
            // walking back through the WebView history.
            case R.id.left_close_iv:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Returning true consumes the back key after a WebView step back; otherwise the default
     * handling leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && goBackH5()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports whether it navigated, so the up arrow and the back key close the screen only when
     * the history is empty.
     */
    public boolean goBackH5() {
        if (cargoWeb.canGoBack()) {
            cargoWeb.goBack();
            return true;
        }
        return false;
    }

    /**
     * Configures the WebView and loads the cargo page; it runs either directly from initView when
     * charge is set or after a successful detail reply.
     */
    public void showH5View(){
        WebSettings ws = cargoWeb.getSettings();
        ws.setJavaScriptEnabled(true);

        // A wide viewport with overview mode fits the page to the screen width; zooming works by
        // pinch while the on-screen zoom buttons stay hidden.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The client is set before loadUrl, so the first load already goes through its link
        // routing and loading indicator.
        cargoWeb.setWebViewClient(new MyWebViewClient());
        LogInfo.error("http://h5.freight.example/cargo/" + id);
        // For id 42 and userId 7, the URL ends in /cargo/42?userId=7; the logged line above leaves
        // out the userId part.
        cargoWeb.loadUrl("http://h5.freight.example/cargo/" + id+"?userId="+this.user.userId);
    }


    /**
     * Routes link clicks, shows the loading indicator for each page, and reports main-frame load
     * failures as toasts.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }

        /**
         * Delegating to super passes the request's URL string to the String overload below, so one
         * scheme check covers both callback forms.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            String dString = url.toString();
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * http, https and any URL starting with ftp load in this same WebView instead of an
         * outside app. tel: links open the dialer with the number filled in; for example, tel:123
         * opens a dial screen for 123. Other schemes return false and are left to the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp")) {
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * Each page start shows the loading indicator, and the matching onPageFinished hides it.
         */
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

        /**
         * From API 23 the newer overload below handles errors, and its super call forwards
         * main-frame errors back here, so the early return avoids a second toast for the same
         * failure.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                return;
            }
            showToast("加载失败，错误码：" + errorCode);
        }

        /**
         * For example, a main-frame host lookup failure reports ERROR_HOST_LOOKUP, which is shown
         * as 加载失败，错误码：-2.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 这里仅处理主界面加载失败的情况
            if (request.isForMainFrame()) {
                showToast("加载失败，错误码：" + error.getErrorCode());
            }
        }
    }
}

/*
 * Lets the user pay a deposit on a cargo listing held in Constants.findGoodsItem. initView fills a
 * PayDepositRequest with the user, cargo and company ids, plus either a truck id or a
 * shipping-company id from shared preferences, while requestData fetches the account balance.
 * Pressing confirm checks the amounts, then opens a ConfirmPayWindow; the choice made there sets
 * the payment method and posts the request. The "pay" reply then completes a balance payment
 * directly, opens the WeChat pay screen for a result, or runs the Alipay task on a worker thread
 * and hands its result to mHandler. Each successful path ends in gotoPaySuccess.
 */
package com.renlera.czx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.model.PayResult;
import com.renlera.czx.model.WxPay;
import com.renlera.czx.request.PayDepositRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.ConfirmPayWindow;
import com.renlera.czx.wxapi.WXPayEntryActivity;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 支付定金
 */
public class PayGoodsDepositActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.discount_paper)
    TextViewPlus discountPaper;
    @BindView(R.id.done_price)
    EditText donePrice;
    @BindView(R.id.deposit_price)
    EditText depositPrice;
    @BindView(R.id.mask_view)
    View maskView;

    /**
     * Set from Constants.findGoodsItem in setLayoutView; initView reads Constants directly
     * instead.
     */
    private FindGoodsItem findGoodsItem;
    private ConfirmPayWindow confirmPayWindow;

    /**
     * Null until the "money" reply arrives.
     */
    private UserMoney userMoney;
    /**
     * One request object reused across attempts; initView and onViewClicked fill its fields, and
     * apiPay sets payment just before posting.
     */
    private PayDepositRequest payDepositRequest = new PayDepositRequest();
    /**
     * Request code matched in onActivityResult for the WeChat pay screen.
     */
    private final int REQ_WX_PAY = 1;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_paygoodsdeposit);
        findGoodsItem = Constants.findGoodsItem;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // showPayWindow reads userMoney.balance, and asks for it again while this reply is
        // missing.
        getAuthorData("http://api.app.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // msg.obj is the map returned by payV2 in the "pay" branch; what 0 is the only
                // kind sent.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    gotoPaySuccess();
                } else {
                    // Any status other than 9000 shows the memo and logs the whole result as JSON.
                    showToast(payResult.getMemo());
                    LogInfo.error(new Gson().toJson(payResult));
                }
            }
        }
    };

    private void gotoPaySuccess() {
        showToast("支付成功");
        Bundle bundle = new Bundle();
        // Passes the entered total and deposit as raw text to the success screen, then leaves this
        // screen through onBackPressed.
        bundle.putString("total", donePrice.getText().toString());
        bundle.putString("deposit", depositPrice.getText().toString());
        goToActivity(PaySuccessActivity.class, bundle);
        onBackPressed();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();

    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("支付定金");

        // The driver user type takes the stored truck id, and any other type takes the stored
        // company id as shippingCompanyId; each is skipped when nothing is stored.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        payDepositRequest.userId = userInfo.userId + "";
        payDepositRequest.cargoId = Constants.findGoodsItem.cargoId + "";
        if (Constants.findGoodsItem.company != null)
            payDepositRequest.companyId = Constants.findGoodsItem.company.companyId + "";
        if (userInfo.type != null && userInfo.type.equals("司机")) {
            if (sharedPref.getJsonInfo("user_trunk", TrunkInfo.class) != null)
                payDepositRequest.trunkId = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class).trunkId + "";
        } else {
            if (sharedPref.getJsonInfo("user_company", Company.class) != null)
                payDepositRequest.shippingCompanyId = sharedPref.getJsonInfo("user_company", Company.class).companyId + "";
        }
        // Prefills the total with the "quotation" extra from the launching intent.
        setTextValue(donePrice, getIntent().getStringExtra("quotation"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQ_WX_PAY) {
            // The result intent carries "res": 0 succeeds, -1 failed, -2 cancelled; the default 10
            // and any other value show nothing.
            switch (data.getIntExtra("res", 10)) {
                case 0:
                    gotoPaySuccess();
                    break;
                case -1:
                    showToast("支付失败");
                    break;
                case -2:
                    showToast("取消支付");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_pay:
                // Checks run in order: deposit present, deposit numeric, deposit at least 10,
                // total numeric. Example: "9.5" parses but is below 10 and is rejected, while "10"
                // passes.
                if (TextUtils.isEmpty(depositPrice.getText())) {
                    showToast("请输入定金金额");
                    return;
                }
                try {
                    payDepositRequest.price = Double.parseDouble(depositPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                if (payDepositRequest.price < 10) {
                    showToast("订金最低10元");
                    return;
                }
                try {
                    // Unlike the deposit, the total has no minimum; only a parse failure stops
                    // here.
                    payDepositRequest.totalPrice = Double.parseDouble(FieldUtils.noEmpty(donePrice.getText().toString(), "0"));
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                showPayWindow();
                break;
        }
    }

    private void showPayWindow() {
        // Hides the keyboard so it does not cover the window shown at the bottom.
        AppUtils.hideSoftInput(mContext, getCurrentFocus());
        // Without a balance yet, the click only starts a new fetch; the user must press confirm
        // again.
        if (userMoney == null) {
            showToast("正在获取账户余额，请稍后重试");
            requestData();
            return;
        }
        // The window is rebuilt whenever it is not showing, so it carries the current balance
        // and price.
        if (confirmPayWindow == null || !confirmPayWindow.isShowing()) {
            confirmPayWindow = new ConfirmPayWindow(this, userMoney.balance, payDepositRequest.price);
            confirmPayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                }
            });
            confirmPayWindow.setClickListener(new ConfirmPayWindow.SortItemClickListener() {

                @Override
                public void onSortItemClick(int index) {
                    // Index 0 pays from the balance, 2 by WeChat, 3 by Alipay; any other index
                    // does nothing.
                    switch (index) {
                        case 0:
                            apiPay("账户余额");
                            break;
                        case 2:
                            apiPay("微信支付");
                            break;
                        case 3:
                            apiPay("支付宝");
                            break;
                    }
                }
            });
        }

        // The mask is shown together with the window and hidden again by its dismiss listener.
        maskView.setVisibility(View.VISIBLE);
        confirmPayWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void apiPay(String payment) {
        // payment stays on the request, so the "pay" reply branches on the same value.
        payDepositRequest.payment = payment;
        postAuthorData("http://api.app.example/api/pay", payDepositRequest.toString(), new VolleyCallBack("pay", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "money":
                    // Once this is set, showPayWindow stops refetching the balance.
                    userMoney = new Gson().fromJson(content.getAsJsonObject("content"), UserMoney.class);
                    break;
                case "pay":
                    // The window is closed before any payment path runs.
                    confirmPayWindow.dismiss();
                    switch (payDepositRequest.payment) {
                        case "微信支付":
                            final WxPay wxPay = new Gson().fromJson(content.getAsJsonObject("content"), WxPay.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("req", wxPay);
                            // The WeChat order parsed from "content" is handed to
                            // WXPayEntryActivity; its outcome comes back in onActivityResult under
                            // REQ_WX_PAY.
                            goToActivityForResult(WXPayEntryActivity.class, bundle, REQ_WX_PAY);
                            break;
                        case "账户余额":
                            gotoPaySuccess();
                            break;
                        case "支付宝":
                            // The Alipay order string is read from the "alipay" member of the
                            // reply's top-level object, not from "content".
                            final String orderInfo = content.getAsJsonObject().get("alipay").getAsString(); // 订单信息
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 is called off the main thread, and its result map is
                                    // posted to mHandler with what 0.
                                    PayTask alipay = new PayTask(PayGoodsDepositActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "money":
                    break;
                case "pay":
                    break;
            }
            // For either tag, no-data replies only show the message; after a failed balance fetch
            // userMoney stays null, so the next confirm asks for it again.
            showToast(message);
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "money":
                    break;
                case "pay":
                    break;
            }
            // Errors are handled like no-data: only the message is shown, and the request and
            // window state stay as they were.
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };
}

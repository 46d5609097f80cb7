/*
 * Lets the user compose a red envelope for a special-freight id taken from the launching intent,
 * then pay for it from the account balance, through WeChat or through Alipay. At startup it reads
 * the stored company to fill in the default remark and requests the account balance, and edits to
 * the count or amount refresh the displayed total. Sending checks the input, writes it into the
 * shared redEnvelopeRequest and opens a confirmation window, and the chosen channel is stored on
 * that request before it is posted. A single responseCallBack routes replies by their action tag,
 * and WeChat and Alipay results come back through onActivityResult and mHandler.
 */
package com.renlera.czx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.renlera.czx.model.PayResult;
import com.renlera.czx.model.WxPay;
import com.renlera.czx.request.RedEnvelopeRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.ConfirmPayWindow;
import com.renlera.czx.widget.EditInputFilter;
import com.renlera.czx.wxapi.WXPayEntryActivity;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class SendRedBagActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.redbag_count)
    EditText redbagCount;
    @BindView(R.id.redbag_amount)
    EditText redbagAmount;
    @BindView(R.id.redbag_recent)
    TextView redbagRecent;
    @BindView(R.id.redbag_change)
    TextView redbagChange;
    @BindView(R.id.redbag_remark)
    EditText redbagRemark;
    @BindView(R.id.redbag_total)
    TextView redbagTotal;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * Decides what the amount field means: the total for a random envelope, or the sum for each
     * envelope in a normal one.
     */
    private boolean isRandom = true;//默认随机红包
    private ConfirmPayWindow confirmPayWindow;

    private int specialFreightId;
    Company company;
    /**
     * Filled in over several steps: initView sets the freight id, checkAmountAndCount sets the
     * amount, count and type, the send click sets the body, and apiPay sets the channel. It is
     * then posted as a string from toString.
     */
    private RedEnvelopeRequest redEnvelopeRequest = new RedEnvelopeRequest();

    /**
     * Stays null until the "money" reply arrives, and showPayWindow will not open while it is
     * null.
     */
    private UserMoney userMoney;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_sendredbag);
        // Defaults to 0 when the intent carries no "intent_object" extra.
        specialFreightId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("发红包");
        InputFilter[] filters = {new EditInputFilter(this)};
        redbagAmount.setFilters(filters);
        redEnvelopeRequest.specialFreightId = specialFreightId;
        // The stored company's name and route description, joined by a space, become the default
        // remark.
        company = sharedPref.getJsonInfo("user_company", Company.class);
        redbagRemark.setText(company.name + " " + company.routeDescription);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The reply is tagged "money", which tells responseCallBack to store the balance in
        // userMoney.
        getAuthorData("http://api.app.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }

    @Override
    protected void addViewListener() {
        // Both fields share one watcher, and only onTextChanged acts, recomputing the total after
        // each edit to either field.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        redbagCount.addTextChangedListener(watcher);
        redbagAmount.addTextChangedListener(watcher);
    }

    private void showTotalAmount() {
        // While either field is empty the total keeps its last shown value.
        if (!TextUtils.isEmpty(redbagCount.getText()) && !TextUtils.isEmpty(redbagAmount.getText())) {
            float amount = Float.parseFloat(redbagAmount.getText().toString());
            int count;
            // A count that is not a whole number, such as "2.5", returns without updating the
            // total.
            try {
                count = Integer.parseInt(redbagCount.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // Amount 10 and count 5 show a total of 10 for a random envelope but 50 for a normal
            // one.
            if (isRandom) {//随机红包
                redbagTotal.setText("¥" + AppUtils.formatRMB(amount));
            } else {//普通红包
                redbagTotal.setText("¥" + AppUtils.formatRMB(amount * count));
            }
        }
    }

    /**
     * Returns true only when both fields parse and fit the limits. As a side effect it copies the
     * amount, count and type into redEnvelopeRequest for the send step.
     */
    private boolean checkAmountAndCount() {
        // Empty fields fail without any message.
        if (TextUtils.isEmpty(redbagCount.getText()) || TextUtils.isEmpty(redbagAmount.getText())) {
            return false;
        }
        float amount = Float.parseFloat(redbagAmount.getText().toString());
        int count;
        try {
            count = Integer.parseInt(redbagCount.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的红包个数");
            return false;
        }
        // The amount is capped at 200 and the count at 100. The amount is checked first, so only
        // one message is shown.
        if (amount > 200) {
            showToast("红包金额不能大于200元");
            return false;
        } else if (count > 100) {
            showToast("红包个数不能大于100");
            return false;
        }
        redEnvelopeRequest.amount = amount;
        redEnvelopeRequest.count = count;
        if (isRandom) {//随机红包
            // The comparison is in cents: an amount of 0.5 split 60 ways gives 50 < 60 and is
            // rejected, while 1 split 60 ways passes. Normal envelopes skip this check because
            // each one gets the full amount.
            if (amount * 100 < count) {//每个红包至少一分钱
                showToast("单个红包金额不可低于0.01元");
                return false;
            }
        }
        redEnvelopeRequest.ifRandom = isRandom;
        return true;
    }

    @OnClick({R.id.send_redbag, R.id.redbag_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_redbag:
                if (!checkAmountAndCount()) return;
                if (TextUtils.isEmpty(redbagRemark.getText())) {
                    redEnvelopeRequest.body = "恭喜发财";
                } else {
                    redEnvelopeRequest.body = redbagRemark.getText().toString();
                }
                showPayWindow();
                break;
            case R.id.redbag_change:
                // Switching the type swaps both labels and recomputes the total, because the
                // amount field now means something else.
                if (isRandom) {//切换为普通红包
                    isRandom = false;
                    redbagRecent.setText(R.string.recent_bag_type_normal);
                    redbagChange.setText(R.string.change_bag_type_random);
                } else {//切换为随机红包
                    isRandom = true;
                    redbagRecent.setText(R.string.recent_bag_type_random);
                    redbagChange.setText(R.string.change_bag_type_normal);
                }
                showTotalAmount();
                break;
        }
    }

    /**
     * Serves both requests, and each callback switches on the action tag given to its
     * VolleyCallBack.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String action, JsonObject jsonObject, String resultCode, String msg) {
            switch (action) {
                case "money":
                    userMoney = new Gson().fromJson(jsonObject.getAsJsonObject("content"), UserMoney.class);
                    break;
                case "post":
                    // The window is closed first, then the channel that apiPay stored decides how
                    // the reply is used. These labels must match the strings passed to apiPay
                    // exactly.
                    confirmPayWindow.dismiss();
                    switch (redEnvelopeRequest.channel) {
                        case "账户余额"://余额支付
                            gotoPaySuccess();
                            break;
                        case "微信支付"://微信支付
                            // The reply's content is parsed into WxPay and handed to
                            // WXPayEntryActivity, whose outcome returns to onActivityResult under
                            // REQ_WX_PAY.
                            final WxPay wxPay = new Gson().fromJson(jsonObject.getAsJsonObject("content"), WxPay.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("req", wxPay);
                            goToActivityForResult(WXPayEntryActivity.class, bundle, REQ_WX_PAY);
                            break;
                        case "支付宝"://支付宝
                            // The Alipay order string is read from a top-level "alipay" member,
                            // not from "content".
                            final String orderInfo = jsonObject.getAsJsonObject().get("alipay").getAsString();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(SendRedBagActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // payV2 blocks while the Alipay flow runs, so it runs on a worker
                            // thread. Its result map is posted as message 0 to mHandler, which was
                            // created on the main thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                    }
                    break;
            }

        }

        @Override
        public void onResponseNoData(String action, String code, String detail) {
            switch (action) {
                case "post":
                    showToast(detail);
                    break;
            }

        }

        @Override
        public void onResponseError(String action, String code, String detail) {
            switch (action) {
                case "money":
                case "post":
                    showToast(detail);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String action, String code, String detail) {

        }

    };
    /**
     * Request code that picks out the WeChat payment result in onActivityResult.
     */
    private final int REQ_WX_PAY = 1;

    private void gotoPaySuccess() {
        showToast("支付成功");
        // Leaves the screen once payment has succeeded.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQ_WX_PAY) {
            // The "res" extra holds the WeChat outcome: 0 is success, -1 is failure and -2 is
            // cancel. When the extra is absent the default of 10 matches no case and nothing is
            // shown.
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Runs on the main thread and wraps the map from payV2 so that its status and
                    // memo can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" leads to success. Any other status shows the memo and
                    // logs the whole result as JSON.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        gotoPaySuccess();
                    } else {
                        showToast(payResult.getMemo());
                        LogInfo.error(new Gson().toJson(payResult));
                    }
                    break;
            }
        }
    };

    private void showPayWindow() {
        // Without a known balance the window cannot be built, so the balance is requested again
        // and the user must tap send once more.
        if (userMoney == null) {
            showToast("正在获取账户余额，请稍后重试");
            requestData();
            return;
        }
        // A new window is built with the current amount unless one is already showing, in which
        // case the showing one is reused.
        if (confirmPayWindow == null || !confirmPayWindow.isShowing()) {
            confirmPayWindow = new ConfirmPayWindow(this, userMoney.balance, redEnvelopeRequest.amount);
            // The mask shown behind the window is hidden whenever the window is dismissed.
            confirmPayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                }
            });
            confirmPayWindow.setClickListener(new ConfirmPayWindow.SortItemClickListener() {
                @Override
                public void onSortItemClick(int pos) {
                    // Positions 0, 2 and 3 choose balance, WeChat and Alipay, and any other
                    // position does nothing.
                    switch (pos) {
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
        maskView.setVisibility(View.VISIBLE);
        confirmPayWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The channel is recorded before posting because the "post" reply branches on it.
     */
    private void apiPay(String item) {
        redEnvelopeRequest.channel = item;
        postAuthorData("http://api.app.example/api/redEnvelope", redEnvelopeRequest.toString(), new VolleyCallBack("post", responseCallBack));
    }

}

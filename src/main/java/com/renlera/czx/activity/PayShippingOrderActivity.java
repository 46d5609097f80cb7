/*
 * Lets the user pay the freight on a shipping order read from Constants.shippingOrder. initView
 * fills the header and seeds payOrderRequest with ids from the order and the stored user info.
 * requestData fetches past payments and the account balance, and one shared callback handles every
 * reply by its tag. Submit parses the amount and, for the online type only, opens
 * ConfirmPayWindow. Picking a method there posts the payment, and the reply finishes through
 * WXPayEntryActivity, an Alipay thread that reports back through mHandler, or at once for balance
 * payments.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renlera.czx.R;
import com.renlera.czx.adapter.OrderPayAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.PayResult;
import com.renlera.czx.model.WxPay;
import com.renlera.czx.request.PayOrderRequest;
import com.renlera.czx.response.OrderPay;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.ConfirmPayWindow;
import com.renlera.czx.wxapi.WXPayEntryActivity;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 运费支付
 */
public class PayShippingOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_list)
    UnScrollListView payList;
    @BindView(R.id.haspay_total)
    TextView haspayTotal;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.transport_price)
    TextView transportPrice;
    @BindView(R.id.release_pay)
    TextView releasePay;
    @BindView(R.id.pay_price)
    EditText payPrice;
    @BindView(R.id.mask_view)
    View maskView;
    /**
     * The order of these ids sets the indexes choiceIndex uses: 0 offline, 1 oil card, 2 online.
     */
    @BindViews({R.id.radio_offline, R.id.radio_oilcard, R.id.radio_online})
    RadioButton[] radioTypes;

    private OrderPayAdapter orderPayAdapter;
    private ShippingOrder shippingOrder;
    /**
     * Starts at 0 (offline); changeChoince relies on it always pointing at the currently checked
     * button.
     */
    private int choiceIndex = 0;
    private ArrayList<OrderPay> orderPays = new ArrayList<>();
    /**
     * Amount still owed: the order price minus every completed non-deposit payment, recomputed on
     * each "paies" reply.
     */
    private double totalPrice;

    @Override
    protected void setLayoutView(Bundle bundle) {
        super.setLayoutView(bundle);
        setContentView(R.layout.activity_payshippingorder);
        // Set here because initView and requestData dereference it; a null order makes them throw.
        shippingOrder = Constants.shippingOrder;
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("支付运费");
        orderPayAdapter = new OrderPayAdapter(mContext, orderPays);
        payList.setAdapter(orderPayAdapter);

        setTextValue(orderNo, "运单：" + shippingOrder.no);
        // Until the "paies" reply arrives, the full order price is shown as owed.
        totalPrice = shippingOrder.price;
        transportPrice.setText("¥" + totalPrice);
        // If getJsonInfo returns null, the next line throws.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        payOrderRequest.userId = userInfo.userId + "";
        payOrderRequest.shippingOrderId = shippingOrder.shippingOrderId + "";
        // Cargo and trunk are optional, so their ids stay unset when absent; company is
        // dereferenced without a check and must be present.
        if (shippingOrder.cargo != null) {
            payOrderRequest.cargoId = shippingOrder.cargo.cargoId + "";
        }
        payOrderRequest.companyId = shippingOrder.company.companyId + "";
        if (shippingOrder.trunk != null) {
            payOrderRequest.trunkId = shippingOrder.trunk.trunkId + "";
        }
    }

    @OnClick({R.id.submit_confirm, R.id.all_pay, R.id.type_offline, R.id.type_oilcard, R.id.type_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_confirm:
                if (TextUtils.isEmpty(payPrice.getText())) {
                    showToast("请输入支付金额");
                    return;
                }
                try {
                    // The parsed amount stays on the request, so a later pay post sends the latest
                    // valid input; "12.5" parses, while "abc" or "1,000" falls to the catch.
                    payOrderRequest.price = Double.parseDouble(payPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的支付金额");
                    return;
                }
                // Only the online type (index 2) goes on to the payment window.
                if (choiceIndex == 2) {
                    showPayWindow();
                }
                break;
            case R.id.all_pay:
                // Fills in the amount owed, e.g. price 500 with a completed 200 payment puts
                // "300.0" in the field.
                setTextValue(payPrice, totalPrice + "");
                break;
            case R.id.type_offline:
                changeChoince(0);
                break;
            case R.id.type_oilcard:
                changeChoince(1);
                break;
            case R.id.type_online:
                changeChoince(2);
                break;
        }
    }

    private ConfirmPayWindow confirmPayWindow;
    private UserMoney userMoney;

    private void showPayWindow() {
        // Hides the keyboard before the window anchored at the bottom is shown.
        AppUtils.hideSoftInput(mContext, getCurrentFocus());
        // The window and its listeners are built on open and dropped on dismiss, so each open
        // shows the current amount and balance.
        if (confirmPayWindow == null) {
            // The window needs the balance, so this requests it again and returns; the user must
            // tap submit again after "money" arrives.
            if (userMoney == null) {
                showToast("正在获取账户余额，请稍后重试");
                getAuthorData("https://api.shipping.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
                return;
            }
            confirmPayWindow = new ConfirmPayWindow(this, userMoney.balance, payOrderRequest.price);
            confirmPayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    // Clearing the field here is what forces the next open to build a fresh
                    // window.
                    confirmPayWindow = null;
                }
            });
            confirmPayWindow.setClickListener(new ConfirmPayWindow.SortItemClickListener() {
                @Override
                public void onSortItemClick(int index) {
                    // Maps the window's index to the payment label sent to the server: 0 balance,
                    // 2 WeChat, 3 Alipay; any other index is ignored.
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
        maskView.setVisibility(View.VISIBLE);
        confirmPayWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void apiPay(String payment) {
        // The label stays on the request because the "pay" reply handler switches on it to decide
        // how to finish.
        payOrderRequest.payment = payment;
        LogInfo.error(payOrderRequest.toString());
        postAuthorData("https://api.shipping.example/api/pay", payOrderRequest.toString(), new VolleyCallBack("pay", responseCallBack));
    }

    private void changeChoince(int index) {
        // Unchecks the old button by its stored index and checks the new one; tapping the current
        // type again changes nothing.
        if (choiceIndex != index) {
            radioTypes[choiceIndex].setChecked(false);
            radioTypes[index].setChecked(true);
            choiceIndex = index;
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        HashMap<String, String> params = new HashMap<>();
        params.put("shippingOrderId", shippingOrder.shippingOrderId + "");
        getAuthorData("https://api.shipping.example/api/paies", params, new VolleyCallBack("paies", responseCallBack));
        getAuthorData("https://api.shipping.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }

    /**
     * 支付请求类
     */
    private PayOrderRequest payOrderRequest = new PayOrderRequest();
    private final int REQ_WX_PAY = 1;
    /**
     * All replies come through here and are told apart by the tag each VolleyCallBack was created
     * with.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "money":
                    userMoney = new Gson().fromJson(content.getAsJsonObject("content"), UserMoney.class);
                    break;
                case "paies":
                    orderPays.clear();
                    // Resetting to the full price before subtracting stops a repeated reply from
                    // subtracting the same payments twice.
                    totalPrice = shippingOrder.price;
                    ArrayList<OrderPay> orderPayList = new Gson().fromJson(content.getAsJsonArray("content"),
                            new TypeToken<ArrayList<OrderPay>>() {
                            }.getType());
                    for (OrderPay orderPay : orderPayList) {
                        // Entries typed "定金" are neither listed nor subtracted. Other entries are
                        // listed, and only state 1 entries lower the total; e.g. price 1000 with
                        // 300 at state 1 and 200 at state 0 leaves 700.
                        if (!"定金".equals(orderPay.type)) {
                            if (orderPay.state == 1) {
                                totalPrice -= orderPay.price;
                            }
                            orderPays.add(orderPay);
                        }
                    }
                    orderPayAdapter.notifyDataSetChanged();
                    setTextValue(haspayTotal, "合计：¥" + totalPrice);
                    setTextValue(releasePay, "应付金额" + totalPrice + "元");
                    break;
                case "pay":
                    // Dismissing also hides the mask and clears the field through the window's
                    // dismiss listener.
                    if (confirmPayWindow != null) {
                        confirmPayWindow.dismiss();
                    }
                    // Branches on the label set in apiPay, not on the reply, so payment must not
                    // change between the post and its reply.
                    switch (payOrderRequest.payment) {
                        case "微信支付":
                            WxPay wxPay = new Gson().fromJson(content.getAsJsonObject("content"), WxPay.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("req", wxPay);
                            // The outcome comes back in onActivityResult under REQ_WX_PAY.
                            goToActivityForResult(WXPayEntryActivity.class, bundle, REQ_WX_PAY);
                            break;
                        case "支付宝":
                            final String orderInfo = content.getAsJsonObject().get("alipay").getAsString();
                            Runnable aliRun = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 runs on its own thread and hands its result map to
                                    // mHandler, which was created on the main thread and handles
                                    // it there.
                                    PayTask alipay = new PayTask(PayShippingOrderActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            new Thread(aliRun).start();
                            break;
                        case "账户余额":
                            showToast("支付成功");
                            onBackPressed();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String errorCode, String errorMsg) {
            showToast(errorMsg);
        }

        @Override
        public void onResponseNoData(String tag, String infoCode, String hintMsg) {
        }

        @Override
        public void onResponseOverDue(String tag, String infoCode, String hintMsg) {
            showToast(hintMsg);
        }
    };

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled; it is the code the Alipay thread sends.
            switch (msg.what) {
                case 0:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // 获取交易状态码
                    String resultCode = payResult.getResultStatus();

                    // 状态码为9000则代表支付成功
                    if (TextUtils.equals(resultCode, "9000")) {
                        gotoPaySuccess();
                    } else {
                        showToast(payResult.getMemo());
                        LogInfo.error(new Gson().toJson(payResult));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the Alipay and WeChat success paths: confirms the payment and leaves the screen.
     */
    private void gotoPaySuccess() {
        showToast("支付成功");
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the WeChat request is examined; any other result just goes to
        // the superclass.
        if (resultCode == RESULT_OK && requestCode == REQ_WX_PAY) {
            //成功0，取消-2，失败-1
            int res = data.getIntExtra("res", 10);
            switch (res) {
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
}

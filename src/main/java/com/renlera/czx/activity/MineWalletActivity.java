/*
 * Wallet screen: shows balance, special balance and frozen amounts and whether Alipay and WeChat
 * accounts are bound, and routes taps to binding, recharge, loan, bill and withdraw pages. Each
 * onResume sends two requests tagged "account" and "money". Every request shares one
 * ResponseCallBack that switches on that tag. Binding WeChat is a chain: the social SDK
 * authorises, authListener posts the openid, and the "update" reply marks the account bound and
 * hides the loading indicator.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.czx.response.ThirdAccount;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.UserMoney;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineWalletActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.specialBalance)
    TextView specialBalance;
    @BindView(R.id.frozen)
    TextView frozen;
    @BindView(R.id.account_safe_wx)
    TextViewPlus account_safe_wx;
    @BindView(R.id.account_safe_alipay)
    TextViewPlus account_safe_alipay;
    /**
     * Profile loaded in initView from shared preferences; its userId becomes part of the recharge
     * page address.
     */
    private UserInfo user;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_minewallet);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("我的钱包");
        rightTv.setText("账单");
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @OnClick({R.id.wallet_borrow, R.id.wallet_bankcard, R.id.wallet_value_in, R.id.wallet_value_out,
            R.id.wallet_alipay, R.id.wallet_wechat, R.id.right_tv})
    public void onViewClicked(View view) {
        // Each web page is opened by passing a WebBundle with a title and url under the key
        // "intent_object" to WebActivity.
        WebBundle bundle;
        Bundle bun;
        switch (view.getId()) {
            case R.id.wallet_alipay:
                goToActivity(BindAlipayActivity.class);
                break;
            case R.id.wallet_wechat:
                // The indicator stays up until authListener ends the flow: onError and onCancel
                // hide it, and after a successful authorisation the "update" reply hides it.
                showLoading();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.wallet_bankcard:
                goToActivity(BindCardActivity.class);
                break;
            case R.id.wallet_value_out://提现
                // Withdrawal is gated: this check must come back as a success before the
                // "withdraw" case opens the page.
                getAuthorData("https://api.wallet-app.example/api/user/is/withdraw", null,
                        new VolleyCallBack("withdraw", responseCallBack));
                break;
            case R.id.wallet_value_in://充值
                bundle = new WebBundle();
                bundle.title = "余额充值";
                bundle.url = "https://h5.wallet-app.example/recharge/" + user.userId;
                bun = new Bundle();
                bun.putParcelable("intent_object", bundle);
                goToActivity(WebActivity.class, bun);
                break;
            case R.id.wallet_borrow:
                bundle = new WebBundle();
                bundle.title = "物流贷款";
                bundle.url = "https://h5.wallet-app.example/loans";
                bun = new Bundle();
                bun.putParcelable("intent_object", bundle);
                goToActivity(WebActivity.class, bun);
                break;
            case R.id.right_tv:
                goToActivity(WalletBillsActivity.class);
                break;
        }
    }

    /**
     * Shared by every request here; api is the tag passed to each VolleyCallBack, so a new request
     * needs a matching case.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String api, JsonObject jObject, String code, String message) {
            switch (api) {
                case "account":
                    List<ThirdAccount> list = new Gson().fromJson(jObject.getAsJsonArray("content"),
                            new TypeToken<ArrayList<ThirdAccount>>() {
                            }.getType());
                    // Both labels start as "未绑定" and turn "已绑定" when an entry's providerId is
                    // ali_pay or wechat_pay. For example, a list holding one wechat_pay entry
                    // leaves Alipay "未绑定" and sets WeChat to "已绑定". Other ids are ignored, and
                    // duplicates change nothing.
                    String alipay = "未绑定";
                    String wxPay = "未绑定";
                    if (list != null) {
                        for (ThirdAccount bean : list) {
                            //阿里=ali_pay微信=wechat_pay
                            if ("ali_pay".equals(bean.providerId)) {
                                alipay = "已绑定";
                            } else if ("wechat_pay".equals(bean.providerId)) {
                                wxPay = "已绑定";
                            }
                        }
                        account_safe_alipay.setText(alipay);
                        account_safe_wx.setText(wxPay);
                    } else {
                        // Reached when Gson returns null, as when content is absent; both accounts
                        // are then shown as unbound.
                        account_safe_alipay.setText("未绑定");
                        account_safe_wx.setText("未绑定");
                    }
                    break;
                case "money":
                    UserMoney userMoney = new Gson().fromJson(jObject.getAsJsonObject("content"), UserMoney.class);
                    // Appending "" turns each amount into its default text form with no
                    // formatting.
                    balance.setText(userMoney.balance + "");
                    specialBalance.setText(userMoney.specialBalance + "");
                    frozen.setText(userMoney.frozen + "");
                    break;
                case "withdraw":
                    // The body of the withdraw check is not read; any success reply opens the
                    // withdraw page.
                    WebBundle bundle = new WebBundle();
                    bundle.title = "提现";
                    bundle.url = "https://withdraw-h5.easyapi.com/#/";
                    Bundle bun = new Bundle();
                    bun.putParcelable("intent_object", bundle);
                    goToActivity(WebActivity.class, bun);
                    break;
                case "update":
                    // Reply to the bind-pay post from authListener; it marks WeChat bound on
                    // screen without reloading the account list.
                    account_safe_wx.setText("已绑定");
                    dismissLoading();
                    showToast("绑定成功");
                    break;
            }
        }

        @Override
        public void onResponseError(String api, String errorCode, String message) {
            // Errors and empty replies for every tag but "list" show the server message as a
            // toast.
            switch (api) {
                case "list":
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String api, String errorCode, String message) {
            switch (api) {
                case "list":
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String api, String errorCode, String message) {
            // Overdue replies always toast the message, whatever the tag.
            showToast(message);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume refreshes bindings and balances on return from the binding, recharge
        // or withdraw pages.
        getAuthorData("https://api.wallet-app.example/api/user/third-parties", null,
                new VolleyCallBack("account", responseCallBack));
        getAuthorData("https://api.wallet-app.example/api/user/money", null,
                new VolleyCallBack("money", responseCallBack));
    }

    /**
     * Receives the result of the WeChat profile request started in onViewClicked.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                System.out.println("授权成功的回调----->");
                ThirdLoginRequest request = new ThirdLoginRequest();
                request.providerId = "wechat_pay";
                // The platform's openid becomes providerUserId paired with providerId wechat_pay,
                // and the request's toString output is posted as the body.
                request.providerUserId = data.get("openid");
                postAuthorData("https://api.wallet-app.example/api/third-party/bind-pay", request.toString(),
                        new VolleyCallBack("update", responseCallBack));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel both hide the indicator and show a long toast; on error the
            // throwable's message is appended.
            dismissLoading();
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}

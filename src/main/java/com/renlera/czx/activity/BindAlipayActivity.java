/*
 * Collects a name and an account, checks that neither is empty, and posts them as a
 * ThirdLoginRequest to the pay-binding endpoint under the id from providerId(). Subclasses such as
 * BindCardActivity reuse the form and flow: they relabel the fields after super.initView and
 * override providerId. A success or no-data reply closes the screen. Error and overdue replies
 * hide the loading view and show the server's message, leaving the form open for another try.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;

/**
 * 绑定支付宝: the name and the account that payouts go to, bound as the user's "ali_pay" account
 * (the wallet shows it as 已绑定).
 */
public class BindAlipayActivity extends BaseActivity {

    /**
     * Protected so that subclasses can change the texts and hints after super.initView has found
     * the views.
     */
    protected TextView title;
    protected EditText bindName;
    protected EditText bindAccount;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_bindpay);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.title);
        bindName = findViewById(R.id.bind_name);
        bindAccount = findViewById(R.id.bind_account);
        title.setText("绑定支付宝");
        bindAccount.setHint("支付宝账号");
    }

    @Override
    protected void addViewListener() {
        findViewById(R.id.bind_confirm).setOnClickListener(v -> bind());
    }

    /**
     * Sent as the request's providerId; subclasses override it to bind another kind of account.
     */
    protected String providerId() {
        return "ali_pay";
    }

    private void bind() {
        if (TextUtils.isEmpty(bindName.getText())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(bindAccount.getText())) {
            // The prompt reuses the field's current hint, so a subclass that changes the hint gets
            // a matching message; with BindCardActivity's hint it reads 请输入银行卡号.
            showToast("请输入" + bindAccount.getHint());
            return;
        }
        ThirdLoginRequest request = new ThirdLoginRequest();
        request.providerId = providerId();
        // The account goes into providerUserId and the name into displayName.
        request.providerUserId = bindAccount.getText().toString();
        request.displayName = bindName.getText().toString();
        showLoading();
        postAuthorData(HttpConfig.REQUEST_THIRD_BIND_PAY, request.toString(), new VolleyCallBack("bind", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            dismissLoading();
            showToast("绑定成功");
            finish();
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // A no-data reply is treated as success; the null data is never read in
            // onResponseSuccess.
            onResponseSuccess(tag, null, code, message);
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            dismissLoading();
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            dismissLoading();
            showToast(message);
        }
    };
}

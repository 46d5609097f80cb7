/*
 * Resets a forgotten password with two requests that share responseCallBack. "captcha" sends an
 * SMS code and starts the countdown on the code button, and "reset" submits the mobile, code and
 * new password. Input is checked on click rather than by disabling buttons, and the first problem
 * found is shown as a toast. After a successful reset, the mobile is saved under "login_mobile",
 * which LoginActivity reads to prefill its field, and the screen closes.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.CaptchaRequest;
import com.renlera.czx.request.ResetPassRequest;
import com.renlera.czx.utils.CodeCountDown;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;

/**
 * 忘记密码：短信验证码验证手机号后设置新密码
 */
public class LosePassActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.losepass_mobile)
    ClearableEditText losepassMobile;
    @BindView(R.id.losepass_token)
    ClearableEditText losepassToken;
    @BindView(R.id.losepass_get_code)
    Button losepassGetCode;
    @BindView(R.id.losepass_password)
    ClearableEditText losepassPassword;
    @BindView(R.id.losepass_password_again)
    ClearableEditText losepassPasswordAgain;
    @BindView(R.id.losepass_confirm)
    Button losepassConfirm;

    private CodeCountDown countDown;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_losepass);
    }

    @Override
    protected void initView() {
        super.initView();
        // When CodeCountDown calls back, the code button is simply re-enabled without re-checking
        // the mobile.
        countDown = new CodeCountDown(losepassGetCode, () -> losepassGetCode.setEnabled(true));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("找回密码");
        losepassMobile.setText(sharedPref.getString("login_mobile"));
    }

    @OnClick({R.id.losepass_get_code, R.id.losepass_confirm})
    public void onViewClicked(View view) {
        // Read once per click, so both branches check the same text.
        String mobile = losepassMobile.getText().toString();
        switch (view.getId()) {
            case R.id.losepass_get_code:
                // Only the length is checked, so any 11 characters pass.
                if (mobile.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                postData(HttpConfig.REQUEST_CAPTCHA, new CaptchaRequest(mobile, null).toString(),
                        new VolleyCallBack("captcha", responseCallBack));
                break;
            case R.id.losepass_confirm:
                String code = losepassToken.getText().toString();
                String password = losepassPassword.getText().toString();
                // Checks run in order and stop at the first failure. For example, a valid mobile
                // with an empty code shows the code prompt and sends nothing, even if the
                // passwords also differ.
                if (mobile.length() != 11) {
                    showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码");
                } else if (!password.equals(losepassPasswordAgain.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    postData(HttpConfig.REQUEST_RESET_PASS, new ResetPassRequest(mobile, code, password).toString(),
                            new VolleyCallBack("reset", responseCallBack));
                }
                break;
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "captcha":
                    // The countdown starts only after the server confirms that the code was sent.
                    countDown.start();
                    showToast("验证码发送成功");
                    break;
                case "reset":
                    // The mobile is re-read from the field at response time, so any edit made
                    // while the request was in flight is what gets stored.
                    sharedPref.setString("login_mobile", losepassMobile.getText().toString());
                    showToast("密码重置成功，请重新登录");
                    finish();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, in the same way as in LoginActivity.
        countDown.stop();
        super.onDestroy();
    }
}

/*
 * Signs a user in by password or by SMS code, or hands off to third-party sign-in. The byCode flag
 * picks which field counts as the secret, and refreshButton recomputes both buttons' enabled state
 * whenever a field or the countdown changes. Requests go through postData with a tag, and the
 * single responseCallBack branches on that tag: "captcha" starts the countdown, and "login" stores
 * the token and opens MainActivity. WeChat and QQ sign-in use UMShareAPI and pass the returned
 * profile map on to ThirdBindingActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.CaptchaRequest;
import com.renlera.czx.request.LoginCodeRequest;
import com.renlera.czx.request.LoginRequest;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.czx.utils.CodeCountDown;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录：手机号加密码，或手机号加短信验证码。成功后保存 user_token 与 login_mobile 并进入首页。
 * 微信、QQ授权后带着第三方账号信息去绑定账号页。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_mobile)
    ClearableEditText loginMobile;
    @BindView(R.id.login_password)
    ClearableEditText loginPassword;
    @BindView(R.id.login_code_layout)
    LinearLayout loginCodeLayout;
    @BindView(R.id.login_code_token)
    ClearableEditText loginCodeToken;
    @BindView(R.id.login_get_code)
    Button loginGetCode;
    @BindView(R.id.login_confirm)
    Button loginConfirm;
    @BindView(R.id.login_switch)
    TextView loginSwitch;

    //true:短信验证码登录 false:密码登录
    private boolean byCode = false;

    /**
     * Must be created before anything calls refreshButton, since refreshButton reads
     * countDown.isCounting().
     */
    private CodeCountDown countDown;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshButton is the countdown's callback, so the code button's state is recomputed from
        // the mobile length whenever CodeCountDown calls it.
        countDown = new CodeCountDown(loginGetCode, this::refreshButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        title.setText("登录");
        // 上次登录或换绑后的手机号
        loginMobile.setText(sharedPref.getString("login_mobile"));
        refreshButton();
    }

    @Override
    protected void addViewListener() {
        // One watcher serves all three fields, and only onTextChanged acts, so every keystroke in
        // any of them re-runs refreshButton.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        loginMobile.addTextChangedListener(textWatcher);
        loginPassword.addTextChangedListener(textWatcher);
        loginCodeToken.addTextChangedListener(textWatcher);
    }

    /**
     * 获取验证码需要11位手机号且不在倒计时中；登录需要11位手机号和密码（或验证码）
     */
    private void refreshButton() {
        String mobile = loginMobile.getText().toString();
        String secret = byCode ? loginCodeToken.getText().toString() : loginPassword.getText().toString();
        // With 10 digits typed, both buttons are off. At 11 digits the code button turns on unless
        // a countdown is running, and confirm also needs the active secret field to be non-empty.
        // Only the length is checked, not the characters.
        loginGetCode.setEnabled(mobile.length() == 11 && !countDown.isCounting());
        loginConfirm.setEnabled(mobile.length() == 11 && !TextUtils.isEmpty(secret));
    }

    @OnClick({R.id.login_confirm, R.id.login_get_code, R.id.login_switch, R.id.login_lose_pass,
            R.id.login_register, R.id.login_wechat, R.id.login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_confirm:
                if (byCode) {
                    LoginCodeRequest loginCodeRequest = new LoginCodeRequest(loginMobile.getText().toString(), loginCodeToken.getText().toString());
                    // Both modes use the same "login" tag, so one success branch handles either
                    // response.
                    postData(HttpConfig.REQUEST_LOGIN_CODE, loginCodeRequest.toString(), new VolleyCallBack("login", responseCallBack));
                } else {
                    LoginRequest loginRequest = new LoginRequest(loginMobile.getText().toString(), loginPassword.getText().toString());
                    postData(HttpConfig.REQUEST_LOGIN, loginRequest.toString(), new VolleyCallBack("login", responseCallBack));
                }
                break;
            case R.id.login_get_code:
                postData(HttpConfig.REQUEST_CAPTCHA, new CaptchaRequest(loginMobile.getText().toString(), null).toString(),
                        new VolleyCallBack("captcha", responseCallBack));
                break;
            case R.id.login_switch:
                // Switching modes changes which field refreshButton reads, so it is re-run. The
                // hidden field keeps its text.
                byCode = !byCode;
                loginPassword.setVisibility(byCode ? View.GONE : View.VISIBLE);
                loginCodeLayout.setVisibility(byCode ? View.VISIBLE : View.GONE);
                loginSwitch.setText(byCode ? "密码登录" : "短信验证码登录");
                refreshButton();
                break;
            case R.id.login_lose_pass:
                goToActivity(LosePassActivity.class);
                break;
            case R.id.login_register:
                goToActivity(ChoiceRoleActivity.class);
                break;
            case R.id.login_wechat:
                // getPlatformInfo reports back through authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.login_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    //请求回调
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                //获取验证码
                case "captcha":
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    countDown.start();
                    showToast("验证码发送成功");
                    break;
                //登录
                case "login":
                    sharedPref.setString("login_mobile", loginMobile.getText().toString());
                    // The response must hold "id_token". Gson's get returns null for a missing
                    // member, and getAsString would then throw before navigation happens.
                    sharedPref.setString("user_token", response.get("id_token").getAsString());
                    goToActivity(MainActivity.class);
                    MyApplication.getInstance().clearStackActivity();
                    break;
            }
        }

        // Every non-success outcome just shows the server's message, and tags are not told apart
        // here.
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

    /**
     * 第三方授权：拿到的账号信息交给绑定页，绑定已有账号或注册新账号
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Bundle bundle = new Bundle();
            // Any platform other than QQ is labelled "wechat"; only WEIXIN and QQ are requested
            // above.
            bundle.putParcelable("intent_object", new ThirdLoginRequest(platform == SHARE_MEDIA.QQ ? "qq" : "wechat", data));
            goToActivity(ThirdBindingActivity.class, bundle);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("取消了");
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown is stopped together with the screen, before super.onDestroy.
        countDown.stop();
        super.onDestroy();
    }
}

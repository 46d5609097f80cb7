/*
 * Registers a new account by chaining server calls through responseCallBack. The confirm tap sends
 * "verify". Its success calls register(), whose success logs in with the same mobile and password.
 * The login stores the token and then either binds the third-party account or enters MainActivity.
 * A separate tap requests a code and, on success, starts CodeCountDown, which keeps the code
 * button disabled while it counts and calls refreshButton. Any no-data, error or overdue reply
 * only shows its message, so the chain stops at that step.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.request.CaptchaRequest;
import com.renlera.czx.request.LoginRequest;
import com.renlera.czx.request.RegisterRequest;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.czx.request.VerifyCodeRequest;
import com.renlera.czx.utils.CodeCountDown;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;

/**
 * 注册：角色来自 "intent_flag"，第三方账号信息（可无）来自 "intent_object"。
 * 先校验验证码，再注册，再用手机号和密码登录；有第三方账号信息时登录后绑定它。
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.register_role)
    TextView registerRole;
    @BindView(R.id.register_mobile)
    ClearableEditText registerMobile;
    @BindView(R.id.register_check)
    ClearableEditText registerCheck;
    @BindView(R.id.register_get_code)
    Button registerGetCode;
    @BindView(R.id.register_password)
    ClearableEditText registerPassword;
    @BindView(R.id.register_nickname)
    ClearableEditText registerNickname;
    @BindView(R.id.register_invite)
    ClearableEditText registerInvite;
    @BindView(R.id.register_confirm)
    Button registerConfirm;

    //司机/商户/三方物流/厂家/专线
    private String type;
    /**
     * Null for a plain sign-up. When it is present, the account is bound after login.
     */
    private ThirdLoginRequest thirdLoginRequest;

    private CodeCountDown countDown;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_register);
        type = getIntent().getStringExtra("intent_flag");
        thirdLoginRequest = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshButton is passed as the callback, so the code button is enabled again when the
        // count ends, if the mobile still has 11 characters.
        countDown = new CodeCountDown(registerGetCode, this::refreshButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("注册");
        registerRole.setText("注册身份：" + type);
    }

    @Override
    protected void addViewListener() {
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
        registerMobile.addTextChangedListener(textWatcher);
        registerCheck.addTextChangedListener(textWatcher);
        // Nickname and invite are optional, so they are not watched.
        registerPassword.addTextChangedListener(textWatcher);
    }

    /**
     * 获取验证码需要11位手机号且不在倒计时中；注册需要11位手机号、验证码和密码
     */
    private void refreshButton() {
        String mobile = registerMobile.getText().toString();
        // Only the length is checked. For example, 10 characters keep the button disabled, and so
        // do 11 characters while the countdown runs.
        registerGetCode.setEnabled(mobile.length() == 11 && !countDown.isCounting());
        registerConfirm.setEnabled(mobile.length() == 11 && !TextUtils.isEmpty(registerCheck.getText().toString())
                && !TextUtils.isEmpty(registerPassword.getText().toString()));
    }

    @OnClick({R.id.register_get_code, R.id.register_confirm, R.id.register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_get_code:
                // The countdown starts only on a success reply, so after a failed request the
                // button stays enabled.
                postData(HttpConfig.REQUEST_CAPTCHA, new CaptchaRequest(registerMobile.getText().toString(), null).toString(),
                        new VolleyCallBack("captcha", responseCallBack));
                break;
            case R.id.register_confirm:
                //校验验证码
                postData(HttpConfig.REQUEST_VERIFY_CODE, new VerifyCodeRequest(registerMobile.getText().toString(),
                        registerCheck.getText().toString()).toString(), new VolleyCallBack("verify", responseCallBack));
                break;
            case R.id.register_agreement:
                WebBundle webBundle = new WebBundle();
                webBundle.title = "使用协议";
                webBundle.url = HttpConfig.H5_AGREEMENT_URL;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.username = registerMobile.getText().toString();
        registerRequest.password = registerPassword.getText().toString();
        registerRequest.code = registerCheck.getText().toString();
        // The role as passed in "intent_flag", sent unchanged.
        registerRequest.type = type;
        String nickname = registerNickname.getText().toString();
        // An empty nickname is sent as null, and the same goes for the invite mobile below.
        registerRequest.nickname = TextUtils.isEmpty(nickname) ? null : nickname;
        String inviteMobile = registerInvite.getText().toString();
        registerRequest.inviteMobile = TextUtils.isEmpty(inviteMobile) ? null : inviteMobile;
        // Sent only after the code has verified. The same code is read again from its field.
        postData(HttpConfig.REQUEST_REGISTER, registerRequest.toString(), new VolleyCallBack("register", responseCallBack));
    }

    /**
     * 进入首页，关闭欢迎、登录与注册各页
     */
    private void enterMain() {
        goToActivity(MainActivity.class);
        MyApplication.getInstance().clearStackActivity();
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "captcha":
                    countDown.start();
                    showToast("验证码发送成功");
                    break;
                case "verify":
                    // Registration goes ahead only when verification succeeds. A failed verify
                    // stops the chain with a toast.
                    register();
                    break;
                //注册成功后登录
                case "register":
                    // Logs in with the mobile and password just registered, read again from their
                    // fields.
                    LoginRequest loginRequest = new LoginRequest(registerMobile.getText().toString(), registerPassword.getText().toString());
                    postData(HttpConfig.REQUEST_LOGIN, loginRequest.toString(), new VolleyCallBack("login", responseCallBack));
                    break;
                case "login":
                    sharedPref.setString("login_mobile", registerMobile.getText().toString());
                    // The token comes from the "id_token" member. It is saved before the bind
                    // request is sent.
                    sharedPref.setString("user_token", response.get("id_token").getAsString());
                    if (null != thirdLoginRequest) {
                        //绑定第三方账号
                        postAuthorData(HttpConfig.REQUEST_THIRD_BIND, thirdLoginRequest.toString(), new VolleyCallBack("bind", responseCallBack));
                    } else {
                        showToast("注册成功");
                        enterMain();
                    }
                    break;
                // Bind runs only when third-party data came in. Its success leads to the main
                // screen, the same as a plain sign-up.
                case "bind":
                    showToast("绑定成功");
                    enterMain();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // No-data, error and overdue replies are all handled the same way for every tag.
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
        countDown.stop();
        super.onDestroy();
    }
}

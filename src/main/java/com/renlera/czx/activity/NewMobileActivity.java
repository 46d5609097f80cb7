/*
 * Lets the user bind a new mobile number. It requests an SMS captcha for the entered number, then
 * submits the number and code to change the account's mobile. Text watchers enable the get-code
 * button only for an 11-character number while no countdown runs, and the submit button only when
 * both fields are filled. A successful captcha reply starts a 60-step countdown: a TimerThread
 * posts messages to handler. A successful change saves the number, drops the saved token and
 * returns to login.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.renlera.czx.request.CaptchaRequest;
import com.renlera.czx.request.VerifyCodeRequest;
import com.renlera.lib.utils.TimerThread;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;

/**
 * Describe:换绑新手机号
 */

public class NewMobileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_code_mobile)
    ClearableEditText loginCodeMobile;
    @BindView(R.id.login_code_token)
    ClearableEditText loginCodeToken;
    @BindView(R.id.login_get_code)
    Button loginGetCode;
    @BindView(R.id.submit_confirm)
    Button loginCodeConfirm;

    /**
     * Created on the first successful captcha reply, then paused and resumed instead of recreated;
     * onDestroy pauses it and drops the reference.
     */
    private TimerThread timerThread;
    // 计时消息标识与间隔(毫秒)
    private final int message_what = 1;
    private final int sleep_time = 1000;
    //倒计时
    private int times = 60;
    // 倒计时进行中
    private boolean counting = false;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_newmobile);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("新手机号绑定");
    }

    @Override
    protected void addViewListener() {
        // The mobile watcher drives both buttons: submit through refreshButton, and get-code in
        // afterTextChanged.
        loginCodeMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshButton();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Get-code is enabled only for exactly 11 characters and never while counting, so
                // editing the number during a countdown cannot re-enable it early.
                if (TextUtils.isEmpty(s) || s.toString().length() != 11) {
                    loginGetCode.setEnabled(false);
                } else if (!counting) {
                    loginGetCode.setEnabled(true);
                }
            }
        });
        TextWatcher getCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        loginCodeToken.addTextChangedListener(getCodeWatcher);
    }

    /**
     * Runs on every edit of either field; for example, an 11-digit number with an empty code keeps
     * submit disabled.
     */
    private void refreshButton() {
        String mobile = loginCodeMobile.getText().toString();
        String code = loginCodeToken.getText().toString();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && mobile.length() == 11) {
            loginCodeConfirm.setEnabled(true);
        } else {
            loginCodeConfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.login_get_code, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_get_code:
                // Sends whatever the field holds; only the button's enabled state limits this to
                // 11 characters.
                requestToken(loginCodeMobile.getText().toString());
                break;
            case R.id.submit_confirm:
                userLoginByCode();
                break;
        }
    }

    private void userLoginByCode() {
        // Sends number and code together; the reply comes back tagged "change".
        postAuthorData("https://server.example/api/account/change-mobile", new VerifyCodeRequest(
                loginCodeMobile.getText().toString(), loginCodeToken.getText().toString()).toString(), new VolleyCallBack("change", responseCallBack));
    }

    private void requestToken(String mobile) {
        postData("https://server.example/api/captcha", new CaptchaRequest(mobile, null).toString(),
                new VolleyCallBack("captcha", responseCallBack));
    }

    /**
     * A second countdown resumes the existing timer rather than creating another. counting is set
     * first so that the mobile watcher will not re-enable the button mid-countdown.
     */
    private void startCountDown() {
        if (timerThread == null) {
            timerThread = new TimerThread(handler, message_what, sleep_time);
            timerThread.start();
        } else {
            timerThread.resumeThread();
        }
        counting = true;
        loginGetCode.setEnabled(false);
    }

    private void timerGetToken() {
        // Each tick shows the remaining count and then decrements it, so the label runs from 60
        // down to 1. The next tick, at 0, pauses the timer, re-enables the button and resets times
        // to 60 for the next request.
        if (times > 0) {
            loginGetCode.setText("重新获取" + times--);
        } else {
            loginGetCode.setText("重新获取");
            timerThread.pauseThread();
            counting = false;
            loginGetCode.setEnabled(true);
            times = 60;
        }
    }

    /**
     * Created along with the activity on the main thread, so timer messages are handled there and
     * timerGetToken can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == message_what) {
                timerGetToken();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Pausing before destruction stops further ticks from reaching this activity's views.
        if (timerThread != null) {
            timerThread.pauseThread();
            timerThread = null;
        }
        super.onDestroy();
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "captcha":
                    startCountDown();
                    showToast("验证码发送成功");
                    break;
                case "change":
                    showToast("换绑成功,请重新登录");
                    // The new number is saved under "login_mobile" and the "user_token" entry is
                    // removed before the activity stack is cleared, so the account must sign in
                    // again.
                    sharedPref.setString("login_mobile", loginCodeMobile.getText().toString());
                    goToActivity(LoginActivity.class);
                    sharedPref.removeKey("user_token");
                    //关闭掉所有activity
                    MyApplication.getInstance().clearStackActivity();
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

}

/*
 * Binds a third-party login to a phone account by SMS code: the user enters an 11-digit mobile
 * number, requests a code, then confirms. Text watchers on both fields enable the confirm and
 * get-code buttons only when the input is complete. One shared ResponseCallBack handles every
 * network reply and branches on its tag. A successful "captcha" reply starts a countdown that
 * TimerThread drives through handler. A "login" reply stores the mobile and token and sends the
 * "bind" request with the ThirdLoginRequest from the intent, and a "bind" reply opens
 * MainActivity; countingDown keeps get-code disabled while the countdown runs.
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

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.request.CaptchaRequest;
import com.renlera.czx.request.LoginCodeRequest;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.czx.utils.AntiShake;
import com.renlera.lib.utils.TimerThread;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;

public class BindingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.register_mobile)
    ClearableEditText registerMobile;
    @BindView(R.id.register_check)
    ClearableEditText registerCheck;
    @BindView(R.id.register_get_code)
    Button registerGetCode;
    @BindView(R.id.register_confirm)
    Button registerConfirm;

    private ThirdLoginRequest thirdLoginRequest;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // Read from the "intent_object" extra; after login succeeds it is sent as the body of the
        // bind request.
        thirdLoginRequest = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("绑定账号");
        // Prefills the number saved by an earlier successful login and enables get-code; the
        // 11-character check in the watcher is not applied here.
        if (!TextUtils.isEmpty(sharedPref.getString("login_mobile"))) {
            registerMobile.setText(sharedPref.getString("login_mobile"));
            registerGetCode.setEnabled(true);
        }
    }

    @Override
    protected void addViewListener() {
        registerMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers call refreshButton, so confirm reflects the mobile and code fields
                // together, whichever one changes.
                refreshButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Get-code stays disabled while countingDown is true, so editing the number during
                // the countdown cannot re-enable it; 10 digits disables the button, and 11 digits
                // enables it only once the countdown has ended.
                if (!TextUtils.isEmpty(s) && s.toString().length() == 11 && !countingDown) {
                    registerGetCode.setEnabled(true);
                } else {
                    registerGetCode.setEnabled(false);
                }
            }
        });
        TextWatcher textWatcherListener = new TextWatcher() {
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
        registerCheck.addTextChangedListener(textWatcherListener);
    }

    private void refreshButton() {
        String mobile = registerMobile.getText().toString();
        String code = registerCheck.getText().toString();
        // Confirm needs a non-empty code and exactly 11 characters of mobile; the length of the
        // code is not checked.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && mobile.length() == 11) {
            registerConfirm.setEnabled(true);
        } else {
            registerConfirm.setEnabled(false);
        }
    }

    @OnClick({R.id.register_confirm, R.id.register_get_code, R.id.register_agreement})
    public void onViewClicked(View view) {
        // Clicks that antiShake rejects are dropped before any request is sent.
        if (antiShake.check()) return;
        switch (view.getId()) {
            //绑定账号
            case R.id.register_confirm:
                userLoginByCode();
                break;
            case R.id.register_get_code:
                requestToken(registerMobile.getText().toString());
                break;
            case R.id.register_agreement:
                WebBundle webBundle = new WebBundle();
                webBundle.title = "查专线使用协议";
                webBundle.url = "http://h5.service.example/agreement";
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 短信登录
     */
    private void userLoginByCode() {
        LoginCodeRequest loginCodeRequest = new LoginCodeRequest(registerMobile.getText().toString(), registerCheck.getText().toString());
        // The reply reaches responseCallBack tagged "login", where the token is stored and the
        // bind request follows.
        postData("https://api.service.example/api/captcha/login", loginCodeRequest.toString(), new VolleyCallBack("login", responseCallBack));
    }

    /**
     * 获取验证码
     */
    private void requestToken(String mobile) {
        CaptchaRequest captchaRequest = new CaptchaRequest(mobile, null);
        // Tagged "captcha"; the countdown starts only on a successful reply, so a failed send
        // leaves get-code enabled.
        postData("https://api.service.example/api/captcha", captchaRequest.toString(), new VolleyCallBack("captcha", responseCallBack));
    }

    /**
     * 计时器开始
     */
    private void startCountDown() {
        // The thread is created once and afterwards only paused and resumed, because timerGetToken
        // pauses it when the count runs out.
        if (timerThread == null) {
            timerThread = new TimerThread(handler, message_what, sleep_time);
            timerThread.start();
        } else {
            timerThread.resumeThread();
        }
        countingDown = true;
        registerGetCode.setEnabled(false);
    }

    /**
     * 计时器执行方法
     */
    private void timerGetToken() {
        if (times > 0) {
            // The postfix decrement shows the current value and then lowers it: starting at 60,
            // the button reads 60, 59 … 1 over 60 ticks, and the 61st tick sees 0 and takes the
            // else branch.
            registerGetCode.setText("重新获取" + times--);
        } else {
            // Resetting to 60 before pausing means the next startCountDown again counts a full 60
            // ticks.
            times = 60;
            registerGetCode.setText("重新获取");
            timerThread.pauseThread();
            countingDown = false;
            registerGetCode.setEnabled(true);
        }
    }

    //handler
    private final int message_what = 1;
    private final int sleep_time = 1000;
    private int times = 60;
    private boolean countingDown = false;
    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity, which lets timerGetToken update views; only messages whose what equals
     * message_what advance the countdown.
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
    private TimerThread timerThread;

    //防抖
    AntiShake antiShake = new AntiShake();

    //请求回调
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String callBackforTag, JsonObject response, String code, String message) {
            switch (callBackforTag) {
                //获取验证码
                case "captcha":
                    startCountDown();
                    showToast("验证码发送成功");
                    break;
                //登录
                case "login":
                    //token存储
                    sharedPref.setString("login_mobile", registerMobile.getText().toString());
                    // Stored before postAuthorData is called for the bind request, so the token is
                    // already in sharedPref when that call runs.
                    sharedPref.setString("user_token", response.get("id_token").getAsString());
                    //绑定第三方账号
                    postAuthorData("https://api.service.example/api/third-party/bind", thirdLoginRequest.toString(), new VolleyCallBack("bind", responseCallBack));
                    break;
                //绑定
                case "bind":
                    showToast("绑定成功");
                    goToActivity(MainActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String callBackforTag, String code, String message) {
            // No-data, error and overdue replies only show the server message for any tag; the
            // countdown and navigation are left as they are.
            showToast(message);
        }

        @Override
        public void onResponseError(String callBackforTag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String callBackforTag, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void onDestroy() {
        // Pauses the thread the same way timerGetToken does at zero, then clears the field so
        // nothing here can resume it afterwards.
        if (timerThread != null) {
            timerThread.pauseThread();
            timerThread = null;
        }
        super.onDestroy();
    }
}

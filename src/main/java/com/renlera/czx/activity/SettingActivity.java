/*
 * Settings screen whose four rows open account security, the FAQ or about web pages through
 * WebActivity, or log the user out. Logging out removes the stored token, trunk and company keys
 * before opening LoginActivity and clearing the activity stack through MyApplication.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.model.WebBundle;

/**
 * 设置：账号与安全、常见问题、关于我们、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("设置");
    }

    /**
     * These ids must match the views the binding class attaches listeners to; a click from any
     * other id falls through the switch and does nothing.
     */
    @OnClick({R.id.setting_account_safe, R.id.setting_faq, R.id.setting_about, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_account_safe:
                goToActivity(AccountSafeActivity.class);
                break;
            case R.id.setting_faq:
                openWeb("常见问题", HttpConfig.H5_FAQ_URL);
                break;
            case R.id.setting_about:
                openWeb("关于我们", HttpConfig.H5_ABOUT_CHAZHUANXIAN_URL);
                break;
            case R.id.setting_logout:
                //退出登录：清除登录信息，关闭所有页面，回到登录页
                sharedPref.removeKey("user_token");
                sharedPref.removeKey("user_trunk");
                sharedPref.removeKey("user_company");
                // LoginActivity is requested before clearStackActivity finishes the stacked
                // screens, so a screen is already on its way when they close.
                goToActivity(LoginActivity.class);
                MyApplication.getInstance().clearStackActivity();
                break;
        }
    }

    /**
     * Packs the title and address into a WebBundle parcelable under "intent_object", which is how
     * WebActivity is given the page to open.
     */
    private void openWeb(String title, String url) {
        WebBundle webBundle = new WebBundle();
        webBundle.title = title;
        webBundle.url = url;
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_object", webBundle);
        goToActivity(WebActivity.class, bundle);
    }
}

/*
 * Shows a role picker. Tapping one of five role views opens RegisterActivity, passing the chosen
 * role label under "intent_flag". If a third-party login request arrived in this activity's
 * intent, it is forwarded as well.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.ThirdLoginRequest;

/**
 * 选择角色
 */

public class ChoiceRoleActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Read in setLayoutView, so it is set before any click; it is null when the intent carries no
     * such object.
     */
    private ThirdLoginRequest thirdLoginRequest;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choicerole);
        thirdLoginRequest = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("选择角色");
    }

    @OnClick({R.id.role_driver, R.id.role_business, R.id.role_threesides, R.id.role_vender, R.id.role_specialline})
    public void onViewClicked(View view) {
        // Only the five ids listed in @OnClick reach this method, so each of them replaces the
        // empty default with its role label.
        String flag = "";
        switch (view.getId()) {
            case R.id.role_driver:
                flag = "司机";
                break;
            case R.id.role_business:
                flag = "商户";
                break;
            case R.id.role_threesides:
                flag = "三方物流";
                break;
            case R.id.role_vender:
                flag = "厂家";
                break;
            case R.id.role_specialline:
                flag = "专线";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_flag", flag);
        // The login request is forwarded only when present, so a normal registration gets a bundle
        // holding just the role label.
        if (null != thirdLoginRequest)
            bundle.putParcelable("intent_object", thirdLoginRequest);
        // The role label in the bundle is what RegisterActivity receives to know which role the
        // user picked.
        goToActivity(RegisterActivity.class, bundle);
    }

    @Override
    protected void addViewListener() {

    }
}

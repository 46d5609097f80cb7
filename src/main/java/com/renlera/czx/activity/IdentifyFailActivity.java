/*
 * Screen shown after identity verification fails. Its one button, identify_again, goes back by
 * calling onBackPressed; initView and requestData only call the base class.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;

/**
 * 身份认证失败
 */
public class IdentifyFailActivity extends BaseActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_identifyfail);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    /**
     * The generated binding class forwards the debounced button click to this method.
     */
    @OnClick(R.id.identify_again)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identify_again:
                onBackPressed();
                break;
        }
    }
}

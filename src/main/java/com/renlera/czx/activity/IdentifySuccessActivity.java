/*
 * Shows the identification-success layout. Its only behaviour is that tapping identify_back runs
 * the normal back navigation.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;

public class IdentifySuccessActivity extends BaseActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_identifysuccess);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @OnClick(R.id.identify_back)
    public void onViewClicked(View view) {
        // The switch has one case, so a click from any other view id does nothing.
        switch (view.getId()) {
            case R.id.identify_back:
                onBackPressed();
                break;
        }
    }

}

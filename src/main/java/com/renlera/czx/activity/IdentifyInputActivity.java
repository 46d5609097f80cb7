/*
 * Collects a real name and an ID number and posts them as a verification request. A successful
 * "verify" reply opens the success screen and closes this one. An error reply shows the server
 * message and opens the failure screen, leaving this screen on the back stack, so the failure
 * screen's button returns here.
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
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.request.VerifyRequest;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ClearableEditText;
import com.google.gson.JsonObject;

/**
 * 身份信息输入
 */
public class IdentifyInputActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input_realname)
    ClearableEditText inputRealname;
    @BindView(R.id.input_idno)
    ClearableEditText inputIdno;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_identifyinput);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("身份认证");
    }

    /**
     * Reads both fields as typed into a VerifyRequest and posts the string from its toString as
     * the body to HttpConfig.POST_USER_VERIFY, with the reply tagged "verify".
     */
    @OnClick(R.id.nextStep)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_confirm:
                VerifyRequest verifyRequest = new VerifyRequest();
                verifyRequest.realname = inputRealname.getText().toString();
                verifyRequest.idCard = inputIdno.getText().toString();
                postAuthorData(HttpConfig.POST_USER_VERIFY, verifyRequest.toString(), new VolleyCallBack("verify", responseCallBack));
                break;
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String msg) {
            switch (tag) {
                case "verify":
                    goToActivity(IdentifySuccessActivity.class);
                    // finish removes the input screen, so going back from the success screen skips
                    // it.
                    finish();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag) {

            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "verify":
                    // This screen is not finished here, so onBackPressed on the failure screen
                    // comes back to it.
                    goToActivity(IdentifyFailActivity.class);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };
}

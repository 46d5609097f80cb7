/*
 * Has two entry paths through initView. Started by the app with a WxPay parcel, it builds a PayReq
 * and sends it to WeChat. Reopened by WeChat without that extra, it passes the intent to the SDK,
 * which calls onResp. onNewIntent takes the answer path for an instance already running, and
 * finishWith ends every path by returning the code.
 */
package com.renlera.czx.wxapi;

import android.content.Intent;

import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.WxPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: sends the order in "req" (WxPay) to WeChat and hands its answer back as "res":
 * 0 paid, -1 failed (also when WeChat cannot be reached), -2 cancelled.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void initView() {
        super.initView();
        WxPay wxPay = getIntent().getParcelableExtra("req");
        // With no order there is no app id, so on the answer path the API is created without one.
        api = WXAPIFactory.createWXAPI(this, wxPay == null ? null : wxPay.appId);
        if (wxPay == null) {
            // Opened by WeChat with its answer.
            api.handleIntent(getIntent(), this);
            return;
        }
        api.registerApp(wxPay.appId);
        PayReq req = new PayReq();
        req.appId = wxPay.appId;
        req.partnerId = wxPay.partnerId;
        req.prepayId = wxPay.prepayId;
        req.nonceStr = wxPay.nonceStr;
        // PayReq takes the timestamp as text, so the numeric field is converted, e.g. 1500000000
        // becomes "1500000000".
        req.timeStamp = String.valueOf(wxPay.timeStamp);
        req.packageValue = wxPay.packageValue;
        req.sign = wxPay.sign;
        // A false result means the request was not handed to WeChat, so no answer will come; the
        // activity ends at once with the communication error code.
        if (!api.sendReq(req)) {
            finishWith(BaseResp.ErrCode.ERR_COMM);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finishWith(resp.errCode);
    }

    private void finishWith(int res) {
        // The result code is RESULT_OK even on failure or cancel, so callers must read the outcome
        // from "res".
        setResult(RESULT_OK, new Intent().putExtra("res", res));
        finish();
    }
}

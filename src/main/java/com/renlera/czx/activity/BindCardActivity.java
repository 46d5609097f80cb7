package com.renlera.czx.activity;

/**
 * 绑定银行卡: the card holder and card number that payouts go to, bound as a "bank_card" account.
 */
public class BindCardActivity extends BindAlipayActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("绑定银行卡");
        bindName.setHint("持卡人姓名");
        bindAccount.setHint("银行卡号");
    }

    @Override
    protected String providerId() {
        return "bank_card";
    }
}

/*
 * Lets the user pick one payment way and type a remark, then returns both to the caller. initView
 * builds one radio button for each entry of R.array.cargo_pay_types and checks the button whose
 * text equals the incoming payType. The confirm tap writes the checked button's text back into the
 * same GoodsBundle, so payType holds the label and not a position. Confirming with nothing checked
 * only shows a toast and keeps the screen open.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.GoodsBundle;

/**
 * 付款方式: one payment way from R.array.cargo_pay_types plus a free remark. Gets the current
 * values as a GoodsBundle (payType, payRemark) under "intent_object" and returns the edited bundle
 * under the same key.
 */
public class PublishGoodsPayActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private RadioGroup payTypes;
    private EditText payRemark;

    /**
     * This is the incoming bundle, or a new one when the caller sent none. Only payType and
     * payRemark are set here before it is returned.
     */
    private GoodsBundle goodsBundle;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishgoodspay);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        payTypes = (RadioGroup) findViewById(R.id.pay_types);
        payRemark = (EditText) findViewById(R.id.pay_remark);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("付款方式");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        goodsBundle = getIntent().getParcelableExtra("intent_object");
        if (goodsBundle == null) {
            goodsBundle = new GoodsBundle();
        }
        // One radio button per payment way, the current one checked.
        String[] types = getResources().getStringArray(R.array.cargo_pay_types);
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            RadioButton button = new RadioButton(this);
            // A radio id must not be 0, so the ids are the positions plus one.
            button.setId(i + 1);
            button.setText(type);
            button.setPadding(16, 24, 16, 24);
            payTypes.addView(button);
            // If payType is null or matches no entry, no button is checked, and confirm then asks
            // for a choice.
            if (type.equals(goodsBundle.payType)) {
                payTypes.check(button.getId());
            }
        }
        // A null remark leaves the field empty.
        payRemark.setText(goodsBundle.payRemark);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the id is -1. No view has that id, which gives the null
                // case below.
                RadioButton checked = (RadioButton) payTypes.findViewById(payTypes.getCheckedRadioButtonId());
                if (checked == null) {
                    showToast("请选择付款方式");
                    return;
                }
                goodsBundle.payType = checked.getText().toString();
                // An empty remark is stored as null, not as an empty string.
                goodsBundle.payRemark = TextUtils.isEmpty(payRemark.getText()) ? null : payRemark.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("intent_object", goodsBundle);
                setResult(RESULT_OK, intent);
                // The result is set first, then onBackPressed closes the screen.
                onBackPressed();
            }
        });
    }
}

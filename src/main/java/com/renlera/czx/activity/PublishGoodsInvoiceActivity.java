package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;

/**
 * 发票信息: 不需要 (0), 平台发票 (1) or 接单公司发票 (2). Gets the current code as the int extra
 * "intent_object" and returns the chosen code under the same key; the positions of
 * R.array.cargo_invoice_types are the codes.
 */
public class PublishGoodsInvoiceActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private RadioGroup invoiceTypes;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishgoodsinvoice);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        invoiceTypes = (RadioGroup) findViewById(R.id.invoice_types);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("发票信息");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        int current = getIntent().getIntExtra("intent_object", 0);
        String[] types = getResources().getStringArray(R.array.cargo_invoice_types);
        for (int code = 0; code < types.length; code++) {
            RadioButton button = new RadioButton(this);
            // The button id is the invoice code plus one, as a radio id must not be 0.
            button.setId(code + 1);
            button.setText(types[code]);
            button.setPadding(16, 24, 16, 24);
            invoiceTypes.addView(button);
        }
        invoiceTypes.check(current + 1);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_object", invoiceTypes.getCheckedRadioButtonId() - 1);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }
}

/*
 * Shows one editable field set up from the EdittextBundle passed in, and returns the typed text.
 * setLayoutView reads the bundle, and initView applies its title, input type, length limit, hint
 * and starting value to the views. addViewListener makes the right-hand toolbar text send the
 * result back, and edittextBundle must be set before initView runs.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.EdittextBundle;

/**
 * One-field text editor. The field to edit arrives as an EdittextBundle under "intent_object"; the
 * edited text goes back as a String under "intent_object" with RESULT_OK. An inputType of 888
 * means none was set, and a maxLength of 0 means no limit.
 */
public class EdittextActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private EditText edittextValue;

    private EdittextBundle edittextBundle;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        // The caller must supply this extra, because initView reads its fields without a null
        // check.
        edittextBundle = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        edittextValue = (EditText) findViewById(R.id.edittext_value);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(edittextBundle.title);

        if (edittextBundle.inputType != 888) {
            edittextValue.setInputType(edittextBundle.inputType);
        }
        // setFilters replaces any filters the layout set. With maxLength 20, a 25-character paste
        // keeps only the first 20.
        if (edittextBundle.maxLength > 0) {
            edittextValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edittextBundle.maxLength)});
        }
        edittextValue.setHint(edittextBundle.hint);
        if (edittextBundle.value != null) {
            edittextValue.setText(edittextBundle.value);
            // Puts the cursor after the starting value so typing appends to it; for example, a
            // value of "abc" leaves the cursor at 3.
            edittextValue.setSelection(edittextValue.getText().length());
        }
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The text goes back as it is, so an empty field returns "" rather than no extra.
                data.putExtra("intent_object", edittextValue.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}

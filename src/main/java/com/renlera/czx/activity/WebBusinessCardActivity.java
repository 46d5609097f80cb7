/*
 * Turns a card id into a WebBundle and puts it into the intent before WebActivity reads it, so the
 * base class loads the card page unchanged.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.model.WebBundle;

/**
 * My business card ("intent_object" = its id) as its web page, with 编辑 opening the card form.
 */
public class WebBusinessCardActivity extends WebActivity {

    private int businessCardId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        // After the first pass "intent_object" holds the WebBundle, so the id is also kept under
        // "business_card_id" and read from there on any later pass; a missing id gives 0. Example:
        // id 42 loads H5_BUSINESSCARD_URL followed by 42.
        businessCardId = getIntent().hasExtra("business_card_id")
                ? getIntent().getIntExtra("business_card_id", 0)
                : getIntent().getIntExtra("intent_object", 0);
        getIntent().putExtra("business_card_id", businessCardId);
        WebBundle webBundle = new WebBundle();
        webBundle.title = "我的名片";
        webBundle.url = HttpConfig.H5_BUSINESSCARD_URL + businessCardId;
        getIntent().putExtra("intent_object", webBundle);
        // super has to come last, because WebActivity reads "intent_object" inside it.
        super.setLayoutView(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView edit = findViewById(R.id.right_tv);
        edit.setText("编辑");
        edit.setVisibility(android.view.View.VISIBLE);
        // The edit button passes the same id to the card form under "intent_object".
        edit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_object", businessCardId);
            goToActivity(CreateBCardActivity.class, bundle);
        });
    }
}

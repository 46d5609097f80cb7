package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.OrderListPagerAdapter;
import com.renlera.czx.base.BaseActivity;

/**
 * The carrier's shipping orders in tabs 全部, 待装货, 待卸货, 待收款, 待评价; "intent_object" picks the
 * tab and "intent_flag" the title.
 */
public class DriverOrderListActivity extends BaseActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishgoods);
    }

    @Override
    protected void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        TabLayout publishTabs = findViewById(R.id.publish_tabs);
        ViewPager publishContent = findViewById(R.id.publish_content);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        String t = getIntent().getStringExtra("intent_flag");
        if (TextUtils.isEmpty(t))
            title.setText("我的承运单");
        else
            title.setText(t);
        publishContent.setAdapter(new OrderListPagerAdapter(getSupportFragmentManager()));
        publishTabs.setupWithViewPager(publishContent);
        publishContent.setCurrentItem(getIntent().getIntExtra("intent_object", 0));
    }
}

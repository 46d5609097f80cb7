/*
 * Reuses a layout with a toolbar, a ViewPager and a TabLayout; the pager is filled by
 * WalletBillsPagerAdapter, and setupWithViewPager builds one tab per adapter page and keeps tab
 * selection and the page in step.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.WalletBillsPagerAdapter;
import com.renlera.czx.base.BaseActivity;

/**
 * 账单: the bills of the account balance and of the special balance, a tab each.
 */
public class WalletBillsActivity extends BaseActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishgoods);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.title)).setText("账单");
        ViewPager pager = findViewById(R.id.publish_content);
        pager.setAdapter(new WalletBillsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.publish_tabs)).setupWithViewPager(pager);
    }
}

/*
 * Shows a tabbed pager whose pages come from BossOrderListPagerAdapter, with the TabLayout
 * mirroring the ViewPager. The launching intent can override the title and choose the starting
 * page.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.BossOrderListPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class BossOrderListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.publish_tabs)
    TabLayout publishTabs;
    @BindView(R.id.publish_content)
    ViewPager publishContent;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        // The layout must provide the toolbar, title, publish_tabs and publish_content ids bound
        // above.
        setContentView(R.layout.activity_publishgoods);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The "intent_flag" extra is optional; null or empty falls back to the default title.
        String t = getIntent().getStringExtra("intent_flag");
        if (TextUtils.isEmpty(t))
            title.setText("我的发货单");
        else
            title.setText(t);
        BossOrderListPagerAdapter bossBossOrderListPagerAdapter = new BossOrderListPagerAdapter(getSupportFragmentManager());
        publishContent.setAdapter(bossBossOrderListPagerAdapter);
        // Linking happens after setAdapter, so the tabs are built from the adapter's pages.
        publishTabs.setupWithViewPager(publishContent);
        // The "intent_object" extra picks the starting page; without it the default 0 opens the
        // first tab.
        int currentIndex = getIntent().getIntExtra("intent_object", 0);
        publishContent.setCurrentItem(currentIndex);
    }
}

/*
 * Shows the publish records as tabs over a pager. It reuses the activity_publishgoods layout and
 * its publish_tabs and publish_content ids. The pages come from PublishGoodsRecordPagerAdapter.
 * setupWithViewPager takes the tab titles from that adapter and keeps the selected tab and the
 * selected page in step.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PublishGoodsRecordPagerAdapter;
import com.renlera.czx.base.BaseActivity;

/**
 * 发货记录: the tabs 常发货源, 发布中 and 已关闭 over PublishGoodsRecordFragment. A record's
 * 重新发布 comes back here and goes on back to PublishGoodsActivity.
 */
public class PublishGoodsRecordActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TabLayout recordTabs;
    private ViewPager recordContent;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        // This is the publish screen's layout, so the views below are looked up by that screen's
        // ids.
        setContentView(R.layout.activity_publishgoods);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        recordTabs = (TabLayout) findViewById(R.id.publish_tabs);
        recordContent = (ViewPager) findViewById(R.id.publish_content);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("发货记录");

        // The adapter is set first so that setupWithViewPager has pages to build the tabs from.
        recordContent.setAdapter(new PublishGoodsRecordPagerAdapter(getSupportFragmentManager()));
        recordTabs.setupWithViewPager(recordContent);
    }
}

/*
 * Shows three tabs over a pager whose pages come from FindGoodsRecordPagerAdapter, under a toolbar
 * used as the action bar with an up arrow and an empty title.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FindGoodsRecordPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class FindGoodsRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.friend_tabs)
     TabLayout friendTabs;
    @BindView(R.id.news_viewPager)
     ViewPager newsViewPager;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_findgoodsrecord);
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Three labelled tabs are added by hand before the pager is linked.
        friendTabs.addTab(friendTabs.newTab().setText("报价记录"));
        friendTabs.addTab(friendTabs.newTab().setText("通话记录"));
        friendTabs.addTab(friendTabs.newTab().setText("浏览记录"));

        // Unlike FindGoodsActivity, this adapter takes no intent extras, so the pages do not
        // depend on what started the screen.
        newsViewPager.setAdapter(new FindGoodsRecordPagerAdapter(getSupportFragmentManager()));
        friendTabs.setupWithViewPager(newsViewPager);
    }
}

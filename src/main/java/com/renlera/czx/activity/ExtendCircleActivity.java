/*
 * Hosts the people-discovery pages: Butter Knife binds the toolbar, tabs and pager, initView fills
 * the pager from ExtendCirclePagerAdapter and ties the tabs to it, and the search control opens
 * SearchUserActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ExtendCirclePagerAdapter;
import com.renlera.czx.base.BaseActivity;

/**
 * 扩展人脉: people to meet in tabs 推荐, 老乡, 同行, 附近, and a way to search users.
 */
public class ExtendCircleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.extend_tabs)
    TabLayout extendTabs;
    @BindView(R.id.extend_content)
    ViewPager extendContent;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_extendcircle);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("扩展人脉");
        extendContent.setAdapter(new ExtendCirclePagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per adapter page from the adapter's page titles and
        // keeps tab and page selection in step, so the adapter must be set first.
        extendTabs.setupWithViewPager(extendContent);
    }

    @OnClick(R.id.search_user)
    public void onViewClicked(View view) {
        goToActivity(SearchUserActivity.class);
    }
}

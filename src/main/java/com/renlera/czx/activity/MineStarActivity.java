/*
 * Shows a toolbar with its own title text over a tab strip and a pager filled by
 * MineStarPagerAdapter. The layout is set in setLayoutView, and the bound views are used in
 * initView.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.MineStarPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class MineStarActivity extends BaseActivity {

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
        setContentView(R.layout.activity_minestar);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is emptied so the caption comes only from the title view set below.
        getSupportActionBar().setTitle("");
        title.setText("我的收藏");

        extendContent.setAdapter(new MineStarPagerAdapter(getSupportFragmentManager()));
        // The tabs mirror the adapter's pages, so the adapter is set first.
        extendTabs.setupWithViewPager(extendContent);
    }
}

/*
 * Shows a tabbed pager. The layout is set, the toolbar becomes the action bar with an up arrow and
 * no title, and the pager adapter is built from the extras passed by the caller. Tapping right_tv
 * opens FindGoodsRecordActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FindGoodsPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class FindGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.friend_tabs)
     TabLayout friendTabs;
    @BindView(R.id.news_viewPager)
     ViewPager newsViewPager;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_findgoods);
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");


        // The list extra intent_object and the string extra intent_keyword go straight to the
        // adapter; an absent extra arrives as null.
        newsViewPager.setAdapter(new FindGoodsPagerAdapter(getSupportFragmentManager(),
                getIntent().getParcelableArrayListExtra("intent_object"),
                getIntent().getStringExtra("intent_keyword")));
        // The tabs take their labels from the pager adapter once it is set.
        friendTabs.setupWithViewPager(newsViewPager);
    }

    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
             case R.id.right_tv:
                 goToActivity(FindGoodsRecordActivity.class);
                 break;
         }
    }
}

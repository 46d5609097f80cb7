/*
 * Shows a tabbed pager built like FindGoodsActivity. The toolbar serves as the action bar with an
 * up arrow and no title, the pages come from FindTrunksPagerAdapter fed by the caller's extras,
 * and the tabs are tied to the pager. The right_iv image button opens YbSearchCarActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.FindTrunksPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class FindTrunksActivity extends BaseActivity {
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.friend_tabs)
     TabLayout friendTabs;
    @BindView(R.id.news_viewPager)
     ViewPager newsViewPager;
    /**
     * Bound as a field as well as a click target, while the other screens here bind their click
     * views only for clicks.
     */
    @BindView(R.id.right_iv)
     ImageButton rightIv;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_findtrunks);
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");


        // Takes the list extra intent_object and the keyword extra intent_keyword from the
        // launching intent; either is null when absent.
        newsViewPager.setAdapter(new FindTrunksPagerAdapter(getSupportFragmentManager(),
                getIntent().getParcelableArrayListExtra("intent_object"),
                getIntent().getStringExtra("intent_keyword")));
        friendTabs.setupWithViewPager(newsViewPager);
    }

    @OnClick({R.id.right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
             case R.id.right_iv:
                 goToActivity(YbSearchCarActivity.class);
                 break;
         }
    }
}

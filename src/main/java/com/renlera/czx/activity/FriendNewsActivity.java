/*
 * Shows a toolbar screen with a tab strip above a swipeable pager of news pages, and opens the
 * publishing screen when the toolbar's right text is tapped. setLayoutView sets the layout first
 * and initView then uses the bound fields, so those fields must be filled between the two calls.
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
import com.renlera.czx.adapter.FriendNewsPagerAdapter;
import com.renlera.czx.base.BaseActivity;

public class FriendNewsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.friend_tabs)
    TabLayout friendTabs;
    @BindView(R.id.news_viewPager)
    ViewPager newsViewPager;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_friendnews);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        friendTabs.addTab(friendTabs.newTab().setText("好友"));
        friendTabs.addTab(friendTabs.newTab().setText("发现"));

        newsViewPager.setAdapter(new FriendNewsPagerAdapter(getSupportFragmentManager()));
        // Linking after the adapter is set lets the tab strip follow the pager's pages, so tapping
        // a tab and swiping stay in step.
        friendTabs.setupWithViewPager(newsViewPager);
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // The switch has one case because only the right text view is registered for this
                // handler.
                goToActivity(PublishNewsActivity.class);
                break;
        }
    }
}

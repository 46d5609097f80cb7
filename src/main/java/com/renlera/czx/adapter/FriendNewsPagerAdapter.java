/*
 * Feeds a ViewPager two pages, one per tab title, each a FriendNewsFragment made from its
 * position, so the title array sets both the page count and the tab labels.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.FriendNewsFragment;

/**
 * The two news pages: 好友 (friends' posts) and 发现 (everyone's).
 */
public class FriendNewsPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = {"好友", "发现"};

    public FriendNewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed through unchanged, so page 0 (好友) and page 1 (发现) each build a
        // fragment that knows which tab it fills.
        return FriendNewsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

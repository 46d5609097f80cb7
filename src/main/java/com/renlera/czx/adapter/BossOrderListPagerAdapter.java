/*
 * Pager with five order tabs: the count and the titles come from tabTitles, and each page is a
 * BossOrderListFragment created with its tab index.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.BossOrderListFragment;

public class BossOrderListPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"全部", "待付款", "待装货", "运输中", "待评价"};

    public BossOrderListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not yet hold a
        // fragment for that position.
        return BossOrderListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

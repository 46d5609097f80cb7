/*
 * Supplies a three-tab ViewPager whose pages are FindGoodsRecordFragment instances built only from
 * the tab position, with titles read from tabTitles. getCount and getPageTitle both depend on that
 * array's length and order.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.FindGoodsRecordFragment;

public class FindGoodsRecordPagerAdapter extends FragmentPagerAdapter {

    private String tabTitles[] = new String[]{"报价记录", "通话记录", "浏览记录"};

    public FindGoodsRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FindGoodsRecordFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

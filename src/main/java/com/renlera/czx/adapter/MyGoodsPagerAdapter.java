/*
 * Backs three tabs of goods lists; getItem builds a new tab fragment from the tab index, so a
 * single fragment class serves all three and tells them apart by position, while getPageTitle
 * reads the matching title.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.MyGoodsTabFragment;

public class MyGoodsPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"已报价", "已来电", "浏览过"};

    public MyGoodsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return MyGoodsTabFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

/*
 * Gives a ViewPager four tabs whose titles come from a fixed array. Each page is an
 * ExtendUserFragment built from its position.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.ExtendUserFragment;

public class ExtendCirclePagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = new String[]{"推荐", "老乡", "同行", "附近"};

    public ExtendCirclePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls this only when it holds
        // no fragment for that position yet.
        return ExtendUserFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

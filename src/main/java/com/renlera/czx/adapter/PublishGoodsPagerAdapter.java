/*
 * Supplies a view pager with tabs titled from tabTitles, and each page is a PublishGoodsFragment
 * built from the tab's index. The length of the title array sets the page count, so each title
 * added adds a page.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.PublishGoodsFragment;

public class PublishGoodsPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = new String[]{"货源", "短驳货源", "大件货源"};

    public PublishGoodsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return PublishGoodsFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

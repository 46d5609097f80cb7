/*
 * Supplies a view pager with tabs titled from tabTitles, and each page is a
 * PublishGoodsRecordFragment built from the tab's index, 0 to 2. The length of the title array
 * sets the page count.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.PublishGoodsRecordFragment;

public class PublishGoodsRecordPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = new String[]{"常发货源", "发布中", "已关闭"};

    public PublishGoodsRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each index gets one instance.
        return PublishGoodsRecordFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

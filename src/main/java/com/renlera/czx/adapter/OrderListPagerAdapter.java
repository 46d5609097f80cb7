/*
 * Supplies the five order-status tabs to a ViewPager. Each page is a new order-list fragment built
 * from the tab's index, and the same index picks the title from tabTitles, so the fragment's
 * meaning for each index must stay in the same order as the titles.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.OrderListFragment;

public class OrderListPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = {"全部", "待装货", "待卸货", "待收款","待评价"};

    public OrderListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}

/*
 * Supplies the pages of a two-tab ViewPager of wallet bill lists: the tab count and titles come
 * from tabTitles, and each page is a WalletBillsFragment created with its position as the tab
 * index.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.WalletBillsFragment;

public class WalletBillsPagerAdapter extends FragmentPagerAdapter {

    private String tabTitles[] = new String[]{"账户余额", "专用余额"};

    public WalletBillsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return WalletBillsFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

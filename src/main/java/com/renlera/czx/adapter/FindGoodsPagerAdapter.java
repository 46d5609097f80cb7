/*
 * Supplies a three-tab ViewPager of FindGoodsFragment pages whose titles come from tabTitles.
 * Every page receives the same selected-area list and keyword given to the constructor; only the
 * tab position differs.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.FindGoodsFragment;
import com.renlera.czx.model.DistCell;

import java.util.ArrayList;

public class FindGoodsPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<DistCell> choiceDatas;
    private String keyword;

    private String tabTitles[] = new String[]{"全国", "短驳", "大件"};

    public FindGoodsPagerAdapter(FragmentManager fm, ArrayList<DistCell> selectArea, String keyword) {
        super(fm);
        this.choiceDatas = selectArea;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
     * fragment for a position, so a new instance is built on the first visit to each tab.
     */
    @Override
    public Fragment getItem(int position) {
        return FindGoodsFragment.newInstance(position, choiceDatas, keyword);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

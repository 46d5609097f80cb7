package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.TrunkKnowFragment;
import com.renlera.czx.activity.fragment.TrunkNearFragment;
import com.renlera.czx.activity.fragment.TrunkResourceFragment;
import com.renlera.czx.model.DistCell;

import java.util.ArrayList;

/**
 * The three tabs of FindTrunksActivity: the truck list, nearby trucks on the map and my known
 * trucks. The route and keyword go to the list tab only; either may be null.
 */
public class FindTrunksPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"车源", "附近", "熟车"};
    private ArrayList<DistCell> cells;
    private String keyword;

    public FindTrunksPagerAdapter(FragmentManager fm, ArrayList<DistCell> cells, String keyword) {
        super(fm);
        this.cells = cells;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new TrunkNearFragment();
            case 2:
                return new TrunkKnowFragment();
            default:
                return TrunkResourceFragment.newInstance(cells, keyword);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

/*
 * Supplies five fragment pages with matching tab titles to a ViewPager. getCount and getPageTitle
 * both read the title array, and getItem maps each position to one fragment type. Each fragment is
 * created the first time its position is requested, and the same instance is returned afterwards
 * for as long as this adapter lives.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.DynamicAlbumFragment;
import com.renlera.czx.activity.fragment.DynamicCargoFragment;
import com.renlera.czx.activity.fragment.DynamicCommentFragment;
import com.renlera.czx.activity.fragment.DynamicFragment;
import com.renlera.czx.activity.fragment.DynamicVisitFragment;

public class DynamicPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array order sets the tab order and must match the cases in getItem. Its length is the
     * page count, which is five.
     */
    private String[] tabTitles = new String[]{"动态", "货源", "相册", "访客", "评论"};

    /**
     * Each field caches one page, so repeated getItem calls for a position return the same
     * fragment.
     */
    private DynamicFragment dynamicFragment;
    private DynamicCargoFragment dynamicCargoFragment;
    private DynamicAlbumFragment dynamicAlbumFragment;
    private DynamicVisitFragment dynamicVisitFragment;
    private DynamicCommentFragment dynamicCommentFragment;

    public DynamicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 4 follow the title array order, and getCount keeps the pager inside that
        // range.
        switch (position) {
            case 0:
                if (dynamicFragment == null) {
                    dynamicFragment = new DynamicFragment();
                }
                return dynamicFragment;
            case 1:
                if (dynamicCargoFragment == null) {
                    dynamicCargoFragment = new DynamicCargoFragment();
                }
                return dynamicCargoFragment;
            case 2:
                if (dynamicAlbumFragment == null) {
                    dynamicAlbumFragment = new DynamicAlbumFragment();
                }
                return dynamicAlbumFragment;
            case 3:
                if (dynamicVisitFragment == null) {
                    dynamicVisitFragment = new DynamicVisitFragment();
                }
                return dynamicVisitFragment;
            case 4:
                if (dynamicCommentFragment == null) {
                    dynamicCommentFragment = new DynamicCommentFragment();
                }
                return dynamicCommentFragment;
        }
        // Reached only for a position outside 0 to 4.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is indexed directly, so a position above 4 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}

/*
 * Serves four fixed tabs of starred entries. Each tab is backed by a fragment that is created on
 * first request and kept in a field, so later getItem calls for the same position return that same
 * instance. Tab count and titles come from tabTitles, so its order must match the switch cases;
 * positions outside 0 to 3 get null from getItem.
 */
package com.renlera.czx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlera.czx.activity.fragment.StarCompanyFragment;
import com.renlera.czx.activity.fragment.StarDriverFragment;
import com.renlera.czx.activity.fragment.StarLineFragment;
import com.renlera.czx.activity.fragment.StarLogisticsFragment;

public class MineStarPagerAdapter extends FragmentPagerAdapter {
	/**
	 * getPageTitle indexes this array directly, so a position past its end throws.
	 */
	private String[] tabTitles = new String[] { "专线", "三方物流", "厂家" , "司机"};

	private StarLineFragment starLineFragment;
	private StarLogisticsFragment starLogisticsFragment;
	private StarCompanyFragment starCompanyFragment;
	private StarDriverFragment starDriverFragment;

	public MineStarPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			if (starLineFragment == null) {
				starLineFragment = new StarLineFragment();
			}
			return starLineFragment;
		case 1:
			if (starLogisticsFragment == null) {
				starLogisticsFragment = new StarLogisticsFragment();
			}
			return starLogisticsFragment;
		case 2:
			if (starCompanyFragment == null) {
				starCompanyFragment = new StarCompanyFragment();
			}
			return starCompanyFragment;
			case 3 :
				if (starDriverFragment == null) {
					starDriverFragment = new StarDriverFragment();
				}
				return starDriverFragment;
		default:
			return null;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		 return tabTitles[position];
    }
}

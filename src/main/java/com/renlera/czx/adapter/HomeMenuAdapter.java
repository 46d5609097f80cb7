package com.renlera.czx.adapter;

import android.content.Context;

/**
 * Home menu grid built from two parallel arrays, menu names and their icons. getItem returns the
 * name, which HomeFragment switches on. It lays out its cells as the "more" menu does.
 */
public class HomeMenuAdapter extends MoreMenuAdapter {

    public HomeMenuAdapter(Context context, String[] menuNames, int[] menuIcons) {
        super(context, menuNames, menuIcons);
    }
}

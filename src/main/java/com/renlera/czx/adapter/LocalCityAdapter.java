package com.renlera.czx.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid holding the located city's name, the one entry of its list, in the same cells as the hot
 * cities.
 */
public class LocalCityAdapter extends HotCitiesAdapter {

    public LocalCityAdapter(Context context, List<String> data) {
        super(context, data);
    }
}

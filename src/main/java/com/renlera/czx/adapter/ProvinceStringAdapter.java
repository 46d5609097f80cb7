package com.renlera.czx.adapter;

import android.content.Context;

import com.renlera.czx.R;

import java.util.List;

/**
 * Grid of short province names (plate prefixes such as 京 or 沪) for ProvinceWindow, in cells
 * small enough for its seven columns.
 */
public class ProvinceStringAdapter extends HotCitiesAdapter {

    public ProvinceStringAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_provincestring);
    }
}

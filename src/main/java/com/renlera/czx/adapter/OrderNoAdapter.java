package com.renlera.czx.adapter;

import android.content.Context;

import com.renlera.czx.R;

import java.util.List;

/**
 * The numbers of the shipping orders linked to a cargo being published, one per row.
 */
public class OrderNoAdapter extends HotCitiesAdapter {

    public OrderNoAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_orderno);
    }
}

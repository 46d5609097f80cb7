package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.greendao.entity.City;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * Rows of the cities found by a name or pinyin search. Row i is element i of the list, which the
 * screens index directly when a row is tapped.
 */
public class CitiesResAdapter extends BaseSimpleAdapter<City> {

    public CitiesResAdapter(Context context, List<City> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_citiesres, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.cityName.setText(mData.get(position).getName());
        return view;
    }

    class ViewHolder {
        TextView cityName;

        ViewHolder(View view) {
            cityName = (TextView) view.findViewById(R.id.city_name);
        }
    }
}

package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.model.KeyValue;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * One row per province, city or district of the current step of ChoiceAreaActivity.
 */
public class ChoiceAreaAdapter extends BaseSimpleAdapter<KeyValue> {

    public ChoiceAreaAdapter(Context context, List<KeyValue> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_choicearea, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.areaName.setText(mData.get(position).name);
        return view;
    }

    class ViewHolder {
        TextView areaName;

        ViewHolder(View view) {
            areaName = (TextView) view.findViewById(R.id.area_name);
        }
    }
}

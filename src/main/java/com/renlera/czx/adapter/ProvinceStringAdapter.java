package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * Grid of short province names (plate prefixes such as 京 or 沪) for ProvinceWindow.
 */
public class ProvinceStringAdapter extends BaseSimpleAdapter<String> {

    public ProvinceStringAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_provincestring, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.cellName.setText(mData.get(position));
        return view;
    }

    class ViewHolder {
        TextView cellName;

        ViewHolder(View view) {
            cellName = (TextView) view.findViewById(R.id.cell_name);
        }
    }
}

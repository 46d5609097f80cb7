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
 * Grid of province, city or district cells. The pickers refill the list they passed in and call
 * notifyDataSetChanged, so each cell shows the name of the list item at its position.
 */
public class AreaGridAdapter extends BaseSimpleAdapter<KeyValue> {

    public AreaGridAdapter(Context context, List<KeyValue> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_areagrid, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.cellName.setText(mData.get(position).name);
        return view;
    }

    class ViewHolder {
        TextView cellName;

        ViewHolder(View view) {
            cellName = (TextView) view.findViewById(R.id.cell_name);
        }
    }
}

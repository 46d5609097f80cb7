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

    private int layout;

    public AreaGridAdapter(Context context, List<KeyValue> data) {
        this(context, data, R.layout.item_areagrid);
    }

    /**
     * For cells drawn with another layout; it must hold the TextView cell_name.
     */
    protected AreaGridAdapter(Context context, List<KeyValue> data, int layout) {
        super(context, data);
        this.layout = layout;
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(layout, parent, false);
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

package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * Grid of city names (history or hot cities). getItem returns the name shown at that position.
 */
public class HotCitiesAdapter extends BaseSimpleAdapter<String> {

    private int layout;

    public HotCitiesAdapter(Context context, List<String> data) {
        this(context, data, R.layout.item_areagrid);
    }

    /**
     * For grids of names drawn with another cell layout; it must hold the TextView cell_name.
     */
    protected HotCitiesAdapter(Context context, List<String> data, int layout) {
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

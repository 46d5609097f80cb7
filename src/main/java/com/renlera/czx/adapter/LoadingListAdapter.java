package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * Grid of loading/unloading labels such as "1装2卸", one of them highlighted. Taps are handled by
 * the grid's item click listener, which calls setSelect.
 */
public class LoadingListAdapter extends BaseSimpleAdapter<String> {

    private int select = -1;

    public LoadingListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    /**
     * Highlights the cell whose label equals the text; none when no label matches.
     */
    public void setSelect(String label) {
        setSelect(mData.indexOf(label));
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_loadinglist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.loadingName.setText(mData.get(position));
        if (position == select) {
            vh.loadingName.setBackgroundResource(R.drawable.shape_r2_solid_theme);
            vh.loadingName.setTextColor(Color.WHITE);
        } else {
            vh.loadingName.setBackgroundResource(R.drawable.shape_city_cell);
            vh.loadingName.setTextColor(Color.parseColor("#212121"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView loadingName;

        ViewHolder(View view) {
            loadingName = (TextView) view.findViewById(R.id.loading_name);
        }
    }
}

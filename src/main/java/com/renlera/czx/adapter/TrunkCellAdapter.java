/*
 * Single-choice grid keyed by label text rather than position. Every bind compares each cell's
 * label with the public hasChecked, so screens can preset or read the choice through it. Each
 * cell's click flips the choice and redraws the whole grid.
 */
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
 * Single-choice grid of use-truck types (整车, 零担...). hasChecked holds the checked label; a tap
 * on another cell checks it, a tap on the checked cell clears it.
 */
public class TrunkCellAdapter extends BaseSimpleAdapter<String> {

    /**
     * Null means nothing is checked, and a value matching none of the labels also checks no cell.
     */
    public String hasChecked;

    public TrunkCellAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trunkcell, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final String cell = mData.get(position);
        vh.cellName.setText(cell);
        // equals is false for a null hasChecked, so no cell is highlighted until one is chosen.
        if (cell.equals(hasChecked)) {
            vh.cellName.setBackgroundResource(R.drawable.shape_r2_solid_theme);
            vh.cellName.setTextColor(Color.WHITE);
        } else {
            vh.cellName.setBackgroundResource(R.drawable.shape_city_cell);
            vh.cellName.setTextColor(Color.parseColor("#212121"));
        }
        vh.cellName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping 整车 while 整车 is checked sets null. Tapping it while 零担 is checked moves
                // the choice to 整车, so at most one label is ever held.
                hasChecked = cell.equals(hasChecked) ? null : cell;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView cellName;

        ViewHolder(View view) {
            cellName = (TextView) view.findViewById(R.id.cell_name);
        }
    }
}

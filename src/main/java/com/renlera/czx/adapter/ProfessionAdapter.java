/*
 * Shows industries as toggle cells and keeps the checked ones as a set of positions. Each bind
 * paints a cell from that set and attaches a click listener that flips the cell's position in the
 * set and redraws the grid. The set is the only selection state, and getCheckIndexs returns that
 * same live set.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.response.Profession;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.HashSet;
import java.util.List;

/**
 * Grid of industries where each tap checks or unchecks that cell; several can be checked at once.
 * The screens read the checked positions with getCheckIndexs when the user confirms.
 */
public class ProfessionAdapter extends BaseSimpleAdapter<Profession> {

    /**
     * Holds positions rather than Profession objects, so an entry stays meaningful only while the
     * list keeps its order.
     */
    private HashSet<Integer> checkIndexs = new HashSet<>();

    public ProfessionAdapter(Context context, List<Profession> data) {
        super(context, data);
    }

    /**
     * Positions of the checked cells in the adapter's list.
     */
    public HashSet<Integer> getCheckIndexs() {
        return checkIndexs;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_profession, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.name.setText(mData.get(position).name);
        // Both branches set the background and the text color, since a recycled cell may still
        // carry the other look.
        if (checkIndexs.contains(position)) {
            vh.name.setBackgroundResource(R.drawable.shape_r2_solid_theme);
            vh.name.setTextColor(Color.WHITE);
        } else {
            vh.name.setBackgroundResource(R.drawable.shape_city_cell);
            vh.name.setTextColor(Color.parseColor("#212121"));
        }
        // The listener is replaced on every bind, so it toggles the position this cell currently
        // shows.
        vh.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIndexs.contains(position)) {
                    // HashSet has only remove(Object), so the int is boxed and the element equal
                    // to it is removed.
                    checkIndexs.remove(position);
                } else {
                    checkIndexs.add(position);
                }
                // Redrawing the whole grid repaints the tapped cell from the updated set.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.profession_name);
        }
    }
}

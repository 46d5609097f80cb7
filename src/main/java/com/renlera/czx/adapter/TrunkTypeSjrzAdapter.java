/*
 * Shows a list of type names as tappable cells in two modes switched by setEdit. In normal mode a
 * tap makes that row the sole checked row and repaints the list. In edit mode, rows from
 * customStart on (except the literal "其他") show a delete icon, and a tap reports "del" to the
 * listener. Checked rows are kept as indices into mData in checkedIndex, which getCheckedTypes and
 * setCheckedTypes turn into and out of a comma-joined string.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;
import java.util.HashSet;

public class TrunkTypeSjrzAdapter extends BaseSimpleAdapter<String> {
    /**
     * Holds positions, not names, of checked rows, so the entries must be shifted whenever a row
     * before them is removed, as the edit-mode click handler does.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();
    private boolean maxChooseEnabled = false;
    private boolean isEdit = false;
    private int customStart = -1;

    public TrunkTypeSjrzAdapter(Context context, ArrayList<String> mData) {
        super(context, mData);
    }

    public void setMaxChooseEnabled() {
        this.maxChooseEnabled = true;
    }

    /**
     * Prefixes every checked name with a comma and then drops the first character, e.g. indices
     * {0,2} over [A,B,C] give ",A,C" and then "A,C". With nothing checked it returns null rather
     * than an empty string, and HashSet iteration order decides the sequence.
     */
    public String getCheckedTypes() {
        String types = "";
        for (int c : checkedIndex) {
            types += "," + mData.get(c);
        }
        if (types.length() > 0) {
            return types.substring(1);
        }
        return null;
    }

    /**
     * A null or empty string changes nothing. Otherwise each name found in mData adds its first
     * matching index to the existing set, and unknown names are skipped.
     */
    public void setCheckedTypes(String types) {
        if (TextUtils.isEmpty(types))
            return;
        for (String type : types.split(",")) {
            int index = mData.indexOf(type);
            if (index >= 0)
                checkedIndex.add(index);
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setCustomStart(int customStart) {
        this.customStart = customStart;
    }

    /**
     * No row counts as custom until setCustomStart gets a non-negative value. The literal "其他" row
     * is never custom, so it never shows a delete icon.
     */
    private boolean isCustom(int pos) {
        return customStart >= 0 && pos >= customStart && !mData.get(pos).equals("其他");
    }

    private ListItemOperaListener listItemOperaListener;

    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.listItemOperaListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trunk_editable, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityName.setText(mData.get(position));

        if (isEdit) {
            holder.nameDel.setVisibility(isCustom(position) ? View.VISIBLE : View.GONE);
            holder.cityName.setTextColor(Color.parseColor("#212121"));
            holder.rootView.setBackgroundResource(R.drawable.shape_end_choice);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the delete is reported, checked indices above the removed position
                    // drop by one so they keep matching the same names once that row is gone, e.g.
                    // checked {1,4} with position 2 becomes {1,3}.
                    if (listItemOperaListener != null && isCustom(position)) {
                        listItemOperaListener.onItemOpera("del", position, mData.get(position));
                        checkedIndex.remove(position);
                        HashSet<Integer> shifted = new HashSet<>();
                        for (int c : checkedIndex) {
                            shifted.add(c > position ? c - 1 : c);
                        }
                        checkedIndex = shifted;
                    }
                }
            });
        } else {
            holder.nameDel.setVisibility(View.GONE);
            if (checkedIndex.contains(position)) {
                holder.rootView.setBackgroundResource(R.drawable.shape_r2_solid_theme);
                holder.cityName.setTextColor(Color.WHITE);
            } else {
                holder.rootView.setBackgroundResource(R.drawable.shape_city_cell);
                holder.cityName.setTextColor(Color.parseColor("#212121"));
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last row also reports "other" before it is checked like any other row.
                    if (position == getCount() - 1 && listItemOperaListener != null) {
                        listItemOperaListener.onItemOpera("other", position, mData.get(position));
                    }
                    // Clearing first keeps the selection single-choice.
                    checkedIndex.clear();
                    checkedIndex.add(position);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.name_del)
        ImageView nameDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

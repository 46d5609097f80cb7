package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.listener.ListItemChooseListener;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.HashSet;
import java.util.List;

/**
 * Grid of the server's goods types. A tap picks one entry, or clears it; the last entry is the
 * "自定义" item, whose tap reports "other" to the opera listener instead of being chosen.
 */
public class GoodsTypeAdapter extends BaseSimpleAdapter<String> {

    private ListItemChooseListener listItemChooseListener;
    private ListItemOperaListener listItemOperaListener;
    private HashSet<Integer> checkedIndex = new HashSet<>();

    public GoodsTypeAdapter(Context context, List<String> data) {
        super(context, data);
    }

    /**
     * The checked names joined with commas; no selection gives "".
     */
    public String getCheckedTypes() {
        String types = "";
        for (int index : checkedIndex) {
            types += "," + mData.get(index);
        }
        if (types.length() > 0) {
            types = types.substring(1);
        }
        return types;
    }

    /**
     * Null or empty input clears the selection; otherwise the names found in the data are checked.
     */
    public void setCheckedTypes(String types) {
        if (TextUtils.isEmpty(types)) {
            checkedIndex.clear();
            notifyDataSetChanged();
            return;
        }
        for (String type : types.split(",")) {
            int index = mData.indexOf(type);
            if (index >= 0) {
                checkedIndex.add(index);
            }
        }
        notifyDataSetChanged();
    }

    public void setListItemChooseListener(ListItemChooseListener listItemChooseListener) {
        this.listItemChooseListener = listItemChooseListener;
    }

    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.listItemOperaListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goodstype, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.typeName.setText(mData.get(position));
        if (checkedIndex.contains(position)) {
            vh.rootView.setBackgroundResource(R.drawable.shape_r2_solid_theme);
            vh.typeName.setTextColor(Color.WHITE);
        } else {
            vh.rootView.setBackgroundResource(R.drawable.shape_city_cell);
            vh.typeName.setTextColor(Color.parseColor("#212121"));
        }
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == getCount() - 1) {
                    if (listItemOperaListener != null) {
                        listItemOperaListener.onItemOpera("other", position, mData.get(position));
                    }
                    return;
                }
                if (checkedIndex.contains(position)) {
                    checkedIndex.remove(position);
                } else {
                    checkedIndex.clear();
                    checkedIndex.add(position);
                    if (listItemChooseListener != null) {
                        listItemChooseListener.onItemChoose(position);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rootView;
        TextView typeName;

        ViewHolder(View view) {
            rootView = (RelativeLayout) view.findViewById(R.id.rootView);
            typeName = (TextView) view.findViewById(R.id.type_name);
        }
    }
}

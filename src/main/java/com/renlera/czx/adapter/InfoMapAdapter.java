/*
 * Fills a list of label/value rows from InfoMap entries. Each recycled row keeps its holder in the
 * view tag, so the view lookups run once per inflated row.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.model.InfoMap;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * Label/value rows, e.g. "泡货" with "80元/方".
 */
public class InfoMapAdapter extends BaseSimpleAdapter<InfoMap> {

    public InfoMapAdapter(Context context, List<InfoMap> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no row to reuse, so one is inflated and its holder is stored
        // in the tag; otherwise the tag already holds the holder.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_infomap, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every call, so a reused row never keeps another entry's label or
        // value.
        InfoMap infoMap = mData.get(position);
        viewHolder.label.setText(infoMap.label);
        viewHolder.value.setText(infoMap.value);
        return view;
    }

    class ViewHolder {
        TextView label;
        TextView value;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.info_label);
            value = (TextView) view.findViewById(R.id.info_value);
        }
    }
}

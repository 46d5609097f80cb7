package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renlera.czx.R;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;

/**
 * Grid of the server's goods types, picked like the custom ones (one entry, or none); the last
 * entry is the "自定义" item, whose tap reports "other" to the opera listener instead of being
 * chosen.
 */
public class GoodsTypeAdapter extends GoodsTypeCustomAdapter {

    private ListItemOperaListener otherListener;

    public GoodsTypeAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    /**
     * The listener hears only the "自定义" item; this grid has no edit mode.
     */
    @Override
    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.otherListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        View view = super.getViewAtPosition(position, convertView, parent);
        if (position == getCount() - 1) {
            view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otherListener != null) {
                        otherListener.onItemOpera("other", position, mData.get(position));
                    }
                }
            });
        }
        return view;
    }
}

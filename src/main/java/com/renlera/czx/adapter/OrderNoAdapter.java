package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

/**
 * The numbers of the shipping orders linked to a cargo being published, one per row.
 */
public class OrderNoAdapter extends BaseSimpleAdapter<String> {

    public OrderNoAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_orderno, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.orderNo.setText(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView orderNo;

        ViewHolder(View view) {
            orderNo = (TextView) view.findViewById(R.id.order_no);
        }
    }
}

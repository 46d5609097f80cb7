/*
 * Lists shipping orders as checkable rows and keeps the checked positions in checkedIndex, which
 * getCheckedIndex returns. Each row shows the order number as the checkbox text, the origin and
 * target addresses, a slash-joined cargo summary, the add time and a status label. The label comes
 * from state, deliveryState and commentState.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.HashSet;
import java.util.List;

public class AddShippingOrderAdapter
        extends BaseRecyclerAdapter<ShippingOrder> {

    /**
     * Holds list positions, not orders, so the entries match orders only while mData keeps the
     * same order and size.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();

    public AddShippingOrderAdapter(Context mContext, List<ShippingOrder> items) {
        super(mContext, items);
    }

    /**
     * Returns the live set. Changes made by a caller also change what the rows show when they are
     * next bound.
     */
    public HashSet<Integer> getCheckedIndex() {
        return checkedIndex;
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int resourceId) {
        View view = mInflater.inflate(R.layout.item_addshippingorder, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.itemView.setTag(position);
        ShippingOrder model = mData.get(position);
        // cargo is dereferenced below and must be non-null.
        FindGoodsItem item = model.cargo;

        viewHolder.orderNo.setText("运单号：" + model.no);

        viewHolder.beginCity.setText(item.originAddress);
        viewHolder.endCity.setText(item.targetAddress);

        // The summary is deliveryType/trunkLengths/types/size/trunkTypes. When length is above
        // zero, size is length x width x height. Otherwise size is the weight followed by the unit
        // character, and width and height are ignored.
        StringBuffer infoBuffer = new StringBuffer();
        infoBuffer.append(item.deliveryType);
        infoBuffer.append("/");
        infoBuffer.append(item.trunkLengths);
        infoBuffer.append("/");
        infoBuffer.append(item.types);
        infoBuffer.append("/");
        if (item.length > 0) {
            infoBuffer.append(item.length);
            infoBuffer.append("x");
            infoBuffer.append(item.width);
            infoBuffer.append("x");
            infoBuffer.append(item.height);
        } else {
            infoBuffer.append(item.weight);
            infoBuffer.append("吨");
        }

        infoBuffer.append("/").append(item.trunkTypes);
        viewHolder.orderInfo.setText(infoBuffer.toString());

        viewHolder.orderTime.setText(model.addTime);

        // state 2 with deliveryState 0 or 1 gives the first two labels. state 4 with commentState
        // other than 1 or 2 gives the third, so commentState 0 shows it and commentState 1 shows
        // nothing. Every other case sets empty text, so a recycled row does not keep an old label.
        if (model.state == 2 && model.deliveryState == 0) {
            viewHolder.orderState.setText("待装货");
        } else if (model.state == 2 && model.deliveryState == 1) {
            viewHolder.orderState.setText("运输中");
        } else if (model.state == 4 && model.commentState != 1 && model.commentState != 2) {
            viewHolder.orderState.setText("待评价");
        } else {
            viewHolder.orderState.setText("");
        }

        // Drop the recycled row's listener so restoring the check state does not touch another position
        viewHolder.orderNo.setOnCheckedChangeListener(null);
        // Restores the check from the set, so the mark follows the position and not the reused
        // holder.
        if (checkedIndex.contains(position)) {
            viewHolder.orderNo.setChecked(true);
        } else {
            viewHolder.orderNo.setChecked(false);
        }

        // Holds this bind's position. Unchecking removes the boxed position from the set, and
        // checking again leaves a single entry, because it is a set.
        viewHolder.orderNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIndex.add(position);
                } else {
                    checkedIndex.remove(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_no)
        CheckBox orderNo;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.company_image)
        ImageView companyImage;
        @BindView(R.id.begin_city)
        TextView beginCity;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.order_info)
        TextView orderInfo;
        @BindView(R.id.order_time)
        TextView orderTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

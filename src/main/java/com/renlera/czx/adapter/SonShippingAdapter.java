/*
 * Lists shipping orders by number only, reusing the payment row layout. The payment view is
 * hidden, the type label reads 运单号 and the price view holds the order number. Rows get no click
 * handling here.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

public class SonShippingAdapter extends BaseRecyclerAdapter<ShippingOrder> {
    
    public SonShippingAdapter(Context context, List<ShippingOrder> data) {
        super(context, data);
    }
    
    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_orderpay, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Stores the position on the row view, as the other adapters in this package do.
        viewHolder.itemView.setTag(position);
        ShippingOrder model = mData.get(position);
        // Hidden on every bind, so the layout's payment view never shows in this list.
        viewHolder.payment.setVisibility(View.GONE);
        viewHolder.payType.setText("运单号");
        viewHolder.payPrice.setText(model.no);
    }
    
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pay_type) TextView payType;
        @BindView(R.id.payment) TextView payment;
        @BindView(R.id.pay_price) TextView payPrice;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows wallet bills as RecyclerView rows. The base adapter calls initViewHolder to inflate
 * item_walletbills and bind its TextViews through ViewHolder, then bindingViewHolder to fill a row
 * from the bill at that position in mData, picking the amount's sign and colour by whether money
 * was received.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.WalletBill;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

public class WalletBillsAdapter extends BaseRecyclerAdapter<WalletBill> {

    public WalletBillsAdapter(Context mContext, List<WalletBill> mData) {
        super(mContext, mData);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_walletbills, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag is set on every bind because recycled rows are reused for other positions.
        viewHolder.itemView.setTag(position);

        WalletBill walletBill = mData.get(position);
        viewHolder.billType.setText(walletBill.type);
        viewHolder.billTime.setText(walletBill.addTime);
        viewHolder.billEvent.setText(walletBill.remark);
        // receive is parsed as a number, so a null or non-numeric value throws here. A positive
        // value such as "12.5" shows as "+12.5元" in green. Zero or a negative value falls through
        // to outlay, shown as given, for example "8元", in red.
        if (Double.parseDouble(walletBill.receive) > 0) {
            viewHolder.billMoney.setText("+" + walletBill.receive + "元");
            viewHolder.billMoney.setTextColor(Color.GREEN);
        } else {
            viewHolder.billMoney.setText(walletBill.outlay + "元");
            viewHolder.billMoney.setTextColor(Color.RED);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bill_type)
        TextView billType;
        @BindView(R.id.bill_time)
        TextView billTime;
        @BindView(R.id.bill_event)
        TextView billEvent;
        @BindView(R.id.bill_money)
        TextView billMoney;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}

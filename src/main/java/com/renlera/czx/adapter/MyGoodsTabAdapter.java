/*
 * Shows a RecyclerView list of quotations: each row shows the quoting user's avatar and nickname,
 * the price and the time added, all read from the QuotationItem at the row's position in the base
 * class list.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.QuotationItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyGoodsTabAdapter extends BaseRecyclerAdapter<QuotationItem> {

    public MyGoodsTabAdapter(Context context, List<QuotationItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mygoodstab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The row position is stored as the item view's tag so that code holding only the view can
        // tell which row it is; it is set again on every bind because holders are reused.
        viewHolder.itemView.setTag(position);
        QuotationItem quotationItem = mData.get(position);
        // An exception from reading the user or starting the avatar load is printed and swallowed,
        // so control goes on to the text fields.
        try {
            Glide.with(mContext)
                    .load(quotationItem.user.photo)
                    .apply(Constants.REQUEST_OPTIONS)
                    .into(viewHolder.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.userName.setText(quotationItem.user.nickname);
        // The price is shown with a yuan sign in front, so a price of 100 shows as ¥100.
        viewHolder.cargoPrice.setText("¥" + quotationItem.price);
        viewHolder.addTime.setText(quotationItem.addTime);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.trunk_no)
        TextView trunkNo;
        @BindView(R.id.cargo_price)
        TextView cargoPrice;
        @BindView(R.id.add_time)
        TextView addTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows the visitors of a goods listing in a RecyclerView. The base adapter supplies the inflater,
 * context and item list. initViewHolder inflates one row per holder, and bindingViewHolder fills
 * that row from the item at a position. A row's views are looked up once, when its holder is
 * built, and then reused on every bind.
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
import com.renlera.czx.response.VisitorItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 货源访客
 */
public class MyGoodsVisitAdapter extends BaseRecyclerAdapter<VisitorItem> {

    public MyGoodsVisitAdapter(Context context, List<VisitorItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mygoodsvisit, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The row view's tag carries the position it currently shows, and each bind replaces it.
        viewHolder.itemView.setTag(position);
        VisitorItem model = mData.get(position);
        // A failed image load is only printed, so the name and time below are still set.
        try {
            Glide.with(mContext).load(model.visit.photo).apply(Constants.REQUEST_OPTIONS).into(viewHolder.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.userName.setText(model.visit.nickname);
        viewHolder.addTime.setText(model.addTime);
    }

    /**
     * Keeps the row's views so that each bind does not search the layout again.
     */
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

/*
 * Lists drivers in a RecyclerView, one row per DriverItem showing the user's photo, the name and
 * the mobile number. initViewHolder always inflates the same row layout. bindingViewHolder reads
 * the item at the same position in the shared data list. Rows are separated by a divide line that
 * only the last row hides.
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
import com.renlera.czx.response.DriverItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class DriverAdapter extends BaseRecyclerAdapter<DriverItem> {

    public DriverAdapter(Context context, List<DriverItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_driver, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemView.setTag(position);
        DriverItem model = mData.get(position);
        // A null user loads a null model, which clears the image. A failed load throws inside this
        // block. The error is printed and the rest of the row is still bound.
        try {
            Glide.with(mContext).load(model.user == null ? null : model.user.photo).apply(Constants.REQUEST_OPTIONS).into(holder.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.userName.setText(model.name);
        holder.userMobile.setText(model.mobile);
        // This checks against the data size. With three drivers, only position 2 hides its line.
        if (position == mData.size() - 1) {
            holder.divideLine.setVisibility(View.GONE);
        } else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A public holder whose fields ButterKnife fills from the row view in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_remark)
        TextView userName;
        @BindView(R.id.user_mobile)
        TextView userMobile;
        @BindView(R.id.divide_line)
        View divideLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

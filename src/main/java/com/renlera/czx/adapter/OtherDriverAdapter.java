/*
 * Lists driver contacts in a RecyclerView, showing each contact's image and name with a divider
 * between rows. It uses the same row layout as the group list. initViewHolder inflates one row per
 * holder, and bindingViewHolder fills a holder from the contact at the position.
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
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.DriverContact;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class OtherDriverAdapter extends BaseRecyclerAdapter<DriverContact> {

    public OtherDriverAdapter(Context context, List<DriverContact> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Because item_mygroup is reused, the view ids bound in the holder must match that layout.
        View itemView = mInflater.inflate(R.layout.item_mygroup, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        DriverContact model = mData.get(position);
        // A failed image load is printed and ignored, so the name and divider still update.
        try {
            Glide.with(mContext).load(model.img).apply(Constants.REQUEST_OPTIONS).into(viewHolder.groupLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.groupName.setText(model.name);
        // Only the last row hides its divider; with 5 contacts, that is position 4. Other rows set
        // it visible again because a reused holder may have been the last row before.
        if (position == mData.size() - 1) {
            viewHolder.groupLine.setVisibility(View.GONE);
        } else {
            viewHolder.groupLine.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_logo)
        RoundImageView groupLogo;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_line)
        View groupLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

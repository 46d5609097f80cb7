/*
 * Lists the user's chat groups in a RecyclerView, each row showing the group's image and name with
 * a divider under it. initViewHolder inflates the row and builds a holder. bindingViewHolder reads
 * the group nested inside the list item at the position and fills the row from it.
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
import com.renlera.czx.response.GroupItem;
import com.renlera.czx.response.MyGroupItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyGroupAdapter extends BaseRecyclerAdapter<MyGroupItem> {

    public MyGroupAdapter(Context context, List<MyGroupItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mygroup, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        // Each list item wraps the group record, and the row is filled from the group's fields,
        // not the wrapper's.
        GroupItem model = mData.get(position).chatGroup;
        try {
            // Loading errors are only printed, so the name and divider are still set.
            Glide.with(mContext).load(model.img).apply(Constants.REQUEST_OPTIONS).into(viewHolder.groupLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.groupName.setText(model.name);
        // The divider is hidden only under the last row: with 3 items, position 2 hides it. The
        // else branch is needed because a reused holder may have been the last row before.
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

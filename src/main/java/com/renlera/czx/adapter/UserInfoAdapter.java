/*
 * Fills a RecyclerView list of users from UserInfo items inflated from item_userinfo, showing
 * photo, nickname and an apply button. Tapping the button reports the row's position and item,
 * with an empty action string, to the base class's recyclerViewItemClickListener. The divider is
 * hidden only under the last row of mData.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 好友列表
 */
public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfo> {

    public UserInfoAdapter(Context context, List<UserInfo> mData) {
        super(context, mData);
    }

    @Override
    protected ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_userinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(final RecyclerView.ViewHolder itemViewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) itemViewHolder;
        holder.itemView.setTag(position);
        final UserInfo model = mData.get(position);

        // A failure to start the image load is logged, and binding carries on with the name,
        // divider and button.
        try {
            Glide.with(mContext).load(model.photo).apply(Constants.REQUEST_OPTIONS).into(holder.groupLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.groupName.setText(model.nickname);

        // Both branches are needed because recycled holders keep the visibility set by their
        // previous bind.
        if (position == mData.size() - 1)
            holder.groupLine.setVisibility(View.GONE);
        else
            holder.groupLine.setVisibility(View.VISIBLE);

        // The listener captures this bind's position and model, and does nothing while no click
        // listener is set.
        holder.userApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemOpera("", position, model);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_logo)
        RoundImageView groupLogo;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.user_apply)
        Button userApply;
        @BindView(R.id.group_line)
        View groupLine;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Fills a RecyclerView list of friend requests, one UserApplyItem per row, inflated from
 * item_userfriend. bindingViewHolder picks the display name, a description and one of three
 * secondary labels. It wires the agree and refuse buttons to the base class's
 * recyclerViewItemClickListener with the row's position and item. The divider is hidden under the
 * last row by getItemCount. Rows whose user is null are blanked so a recycled holder shows nothing
 * left from an earlier item.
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

import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.UserApplyItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 好友列表
 */
public class UserFriendAdapter extends BaseRecyclerAdapter<UserApplyItem> {
    private RequestOptions requestOptions;
    private LatLng currentLocation;

    public UserFriendAdapter(Context context, LatLng currentLocation, List<UserApplyItem> mData) {
        super(context, mData);
        this.currentLocation = currentLocation;
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_car_)
                .error(R.mipmap.default_car_);
    }

    @Override
    protected ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_userfriend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(final RecyclerView.ViewHolder itemViewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) itemViewHolder;
        holder.itemView.setTag(position);
        // Visibility is set in both branches because holders are recycled; otherwise a divider
        // hidden for the last row would stay hidden when that holder is reused higher up.
        if (position == getItemCount() - 1)
            holder.line.setVisibility(View.GONE);
        else
            holder.line.setVisibility(View.VISIBLE);
        final UserApplyItem model = mData.get(position);
        // With a null user the text, flag, image and button listeners a reused holder showed
        // before are cleared.
        if (model.user != null) {
            // realname is used when non-empty; otherwise nickname is shown.
            if (model.user.realname != null && !model.user.realname.equals(""))
                holder.userName.setText(model.user.realname);
            else
                holder.userName.setText(model.user.nickname);
            holder.userInfo.setText(model.description);
            final String distanceText = "距离" + 3L + "公里";
            // Resetting first keeps a recycled holder from showing an earlier row's flag or
            // description.
            holder.userFlag.setVisibility(View.GONE);
            holder.userDesc.setText("");
            // Exactly one label is shown. A positive shared-friend count wins, e.g. 3 gives
            // "3个共同好友". Otherwise the distance text is shown when type is "附近", and any other type
            // appears in the flag view.
            if (model.sameFriendCount > 0) {
                holder.userDesc.setText(model.sameFriendCount + "个共同好友");
            } else if ("附近".equals(model.type)) {
                holder.userDesc.setText(distanceText);
            } else {
                holder.userFlag.setText(model.type);
                holder.userFlag.setVisibility(View.VISIBLE);
            }
            // One listener serves both buttons and tells them apart by view id. It reports the
            // position and model captured at this bind, and does nothing while no click listener
            // is set.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewItemClickListener != null) {
                        switch (view.getId()) {
                            case R.id.user_agree:
                                recyclerViewItemClickListener.onItemOpera("agree", position, model);
                                break;
                            case R.id.user_refuse:
                                recyclerViewItemClickListener.onItemOpera("refuse", position, model);
                                break;
                        }
                    }
                }
            };
            holder.userAgree.setOnClickListener(listener);
            holder.userRefuse.setOnClickListener(listener);
            // A failure to start the photo load is only logged, so the rest of the row stays
            // bound.
            try {
                Glide.with(mContext).load(model.user.photo).apply(Constants.REQUEST_OPTIONS).into(holder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.userName.setText("");
            holder.userInfo.setText("");
            holder.userFlag.setVisibility(View.GONE);
            holder.userDesc.setText("");
            holder.userAgree.setOnClickListener(null);
            holder.userRefuse.setOnClickListener(null);
            // Clearing the header also cancels any load still pending from an earlier bind, so it
            // can't draw into this row later.
            Glide.with(mContext).clear(holder.userHeader);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_header)
        RoundImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_info)
        TextView userInfo;
        @BindView(R.id.user_flag)
        TextView userFlag;
        @BindView(R.id.user_desc)
        TextView userDesc;
        @BindView(R.id.user_agree)
        Button userAgree;
        @BindView(R.id.user_refuse)
        Button userRefuse;
        @BindView(R.id.view_line)
        View line;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

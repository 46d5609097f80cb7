/*
 * Shows friend entries as rows with avatar, display name, mobile number and an add button.
 * Pressing add reports the key "add", with the row's position and item, to the click listener
 * inherited from BaseRecyclerAdapter, if one is set.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class AddDriverAdapter
        extends BaseRecyclerAdapter<UserFriendItem> {

    public AddDriverAdapter(Context mContext, List<UserFriendItem> items) {
        super(mContext, items);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int resourceId) {
        View view = mInflater.inflate(R.layout.item_adddriver, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Tags the row view with its adapter position for code that reads the tag.
        viewHolder.itemView.setTag(position);
        final UserFriendItem model = mData.get(position);
        try {
            // The image load is wrapped, so an exception while starting it is printed and the rest
            // of the row still binds.
            Glide.with(mContext).load(model.friendUser.photo).apply(Constants.REQUEST_OPTIONS).into(viewHolder.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The remark wins. The nickname is used when the remark is null or empty.
        if (TextUtils.isEmpty(model.remark)) {
            viewHolder.userName.setText(model.friendUser.nickname);
        } else {
            viewHolder.userName.setText(model.remark);
        }

        viewHolder.userMobile.setText(model.friendUser.mobile);

        // Only the last row hides its divider. Other rows set VISIBLE again, because a recycled
        // holder may have been the last row before.
        if (position == mData.size() - 1) {
            viewHolder.divideLine.setVisibility(View.GONE);
        } else {
            viewHolder.divideLine.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so it holds this bind's position and model rather
        // than those of the row the holder showed earlier.
        viewHolder.addDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemOpera("add", position, model);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_remark)
        TextView userName;
        @BindView(R.id.user_mobile)
        TextView userMobile;
        @BindView(R.id.add_driver)
        Button addDriver;
        @BindView(R.id.divide_line)
        View divideLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

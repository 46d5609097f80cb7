/*
 * Shows user search results as RecyclerView rows, inflating item_extendcircle for each holder and
 * filling it from the SearchUserDTO at the same position in the shared data list. Binding sets the
 * avatar, name, intro, line view and apply-button state. The apply button reports its row back
 * through the base adapter's item click listener.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.SearchUserDTO;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ExtendCircleSearchAdapter extends BaseRecyclerAdapter<SearchUserDTO> {
    /**
     * One set of Glide options is shared by every row, so the same mipmap shows while loading and
     * when a load fails.
     */
    private RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.default_car_).error(R.mipmap.default_car_);

    public ExtendCircleSearchAdapter(Context mContext, List<SearchUserDTO> mData) {
        super(mContext, mData);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_extendcircle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        // The line view is hidden only for the last row. Both branches set visibility because
        // holders are recycled: with five items, position 4 hides it and a holder later rebound at
        // position 3 shows it again.
        if (position == getItemCount() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        final SearchUserDTO model = mData.get(position);
        if (!TextUtils.isEmpty(model.photo)) {
            Glide.with(mContext).load(model.photo).apply(requestOptions).into(viewHolder.userHeader);
        } else {
            Glide.with(mContext).clear(viewHolder.userHeader);
            viewHolder.userHeader.setImageResource(R.mipmap.default_car_);
        }
        viewHolder.userName.setText(model.nickname);
        viewHolder.userInfo.setText(model.intro);
        // The flag is always hidden and the description emptied, whatever the model holds.
        viewHolder.userFlag.setVisibility(View.GONE);
        viewHolder.userDesc.setText("");
        if(model.ifMyFriend){
            viewHolder.userApply.setVisibility(View.GONE);
        }else{
            viewHolder.userApply.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position and model. The empty first argument is the
        // operation name passed to onItemOpera, and nothing happens when no listener is set.
        viewHolder.userApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerViewItemClickListener != null) {
                    recyclerViewItemClickListener.onItemOpera("", position, model);
                }
            }
        });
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
        @BindView(R.id.user_apply)
        Button userApply;

        @BindView(R.id.view_line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

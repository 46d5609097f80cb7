/*
 * Lists suggested users in a RecyclerView. Each row has a photo, nickname, description, a flag or
 * summary line, and an apply button. The index passed to the constructor picks the summary rule
 * that bindingViewHolder applies to every row. The apply button reports the row's position and
 * item to the base class's item listener. Photos load with one default image serving as both
 * placeholder and error image.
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

import com.baidu.mapapi.model.LatLng;
import com.renlera.czx.R;
import com.renlera.czx.response.SuggestUserItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ExtendCircleAdapter extends BaseRecyclerAdapter<SuggestUserItem> {

    /**
     * Selects the summary rule. Values 0, 1 and 2 prefer the mutual friend count, 3 always shows
     * the distance, and any other value leaves the summary empty.
     */
    private int index = 0;
    private LatLng location;
    private RequestOptions requestOptions;

    public ExtendCircleAdapter(Context context, int index, LatLng location, List<SuggestUserItem> data) {
        super(context, data);
        this.index = index;
        this.location = location;
        // The same default image is used while loading, on failure, and below when a row has no
        // photo.
        requestOptions = new RequestOptions().placeholder(R.mipmap.default_car_).error(R.mipmap.default_car_);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_extendcircle, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemView.setTag(position);
        // Only the last row hides its separator line.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        final SuggestUserItem model = mData.get(position);
        // Rows whose suggestUser is null are cleared, so a recycled holder shows no previous
        // content or click listener.
        if (model.suggestUser != null) {
            // An empty photo skips the load, and the view shows the default image.
            if (!TextUtils.isEmpty(model.suggestUser.photo)) {
                Glide.with(mContext).load(model.suggestUser.photo).apply(requestOptions).into(holder.userHeader);
            } else {
                // Clearing first cancels any pending load on a recycled view, so an older request
                // cannot replace the default image set next.
                Glide.with(mContext).clear(holder.userHeader);
                holder.userHeader.setImageResource(R.mipmap.default_car_);
            }
            holder.userName.setText(model.suggestUser.nickname);
            holder.userInfo.setText(model.description);
            // distance is a fixed value of 3 km
            String distanceDes = "距离";
            distanceDes += 3 + "公里";
            // The flag and the summary are reset before the switch, so a recycled row keeps none
            // of its former text or flag.
            holder.userFlag.setVisibility(View.GONE);
            holder.userDesc.setText("");
            // Examples: with index 0, sameFriendCount 0 and type 附近, the distance is shown.
            // Another type shows the flag with that type text instead. A sameFriendCount of 2
            // shows the mutual friend text under index 0, 1 or 2.
            switch (index) {
                case 0:
                    if (model.sameFriendCount > 0) {
                        holder.userDesc.setText(model.sameFriendCount + "个共同好友");
                    } else {
                        if ("附近".equals(model.type)) {
                            holder.userDesc.setText(distanceDes);
                        } else {
                            holder.userFlag.setText(model.type);
                            holder.userFlag.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                case 2:
                    if (model.sameFriendCount > 0) {
                        holder.userDesc.setText(model.sameFriendCount + "个共同好友");
                    } else {
                        holder.userDesc.setText(distanceDes);
                    }
                    break;
                case 3:
                    holder.userDesc.setText(distanceDes);
                    break;
            }
            // A new listener is set on each bind and captures this row's position and item. It
            // passes an empty action key, and it does nothing when no item listener is set.
            holder.userApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("---userApply");
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemOpera("", position, model);
                    }
                }
            });
        } else {
            Glide.with(mContext).clear(holder.userHeader);
            holder.userHeader.setImageResource(R.mipmap.default_car_);
            holder.userName.setText("");
            holder.userInfo.setText("");
            holder.userFlag.setVisibility(View.GONE);
            holder.userDesc.setText("");
            holder.userApply.setOnClickListener(null);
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

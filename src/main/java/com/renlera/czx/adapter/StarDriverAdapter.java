/*
 * Shows favorited trucks as cards and routes button taps back to the screen. initViewHolder
 * inflates the truck layout, and the ViewHolder binds its views. bindingViewHolder fills them from
 * the TrunkInfo in the FavoriteItem at each position and attaches one click listener to the three
 * action buttons. That listener forwards an action key, the position and the item to the base
 * adapter's item listener, so the screen decides what each action does.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.FavoriteItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 熟车适配器
 */
public class StarDriverAdapter extends BaseRecyclerAdapter<FavoriteItem> {

    public StarDriverAdapter(Context context, List<FavoriteItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_trunkresource, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holders, int position) {
        final ViewHolder viewHolder = (ViewHolder) holders;
        viewHolder.itemView.setTag(position);
        // Final so the click listener below can capture the item bound at this moment.
        final FavoriteItem model = mData.get(position);
        TrunkInfo trunk = model.trunk;
        viewHolder.trunkNo.setText(trunk.number);
        viewHolder.trunkMark.setText(trunk.tags);
        StringBuffer strBuffer = new StringBuffer();
        // Length, unit text and type are joined with spaces. For example, length 9.6 and type "T"
        // give "9.6米 T ", with a trailing space.
        strBuffer.append(trunk.length)
                .append("米")
                .append(" ")
                .append(trunk.type)
                .append(" ");
        viewHolder.trunkInfo.setText(strBuffer.toString());
        // Avatar and nickname are set only when the truck has a user. Otherwise both views are
        // cleared.
        if (trunk.user != null) {
            try {
                Glide.with(mContext)
                        .load(trunk.user.photo)
                        .apply(Constants.REQUEST_OPTIONS)
                        .into(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.userName.setText(trunk.user.nickname);
        } else {
            try {
                // Clearing cancels any pending load and removes the previous user's avatar from a
                // reused holder.
                Glide.with(mContext).clear(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.userName.setText("");
        }
        // A new listener is made on each bind so it captures this row's position and model. One
        // instance serves all three buttons and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at click time, so a listener set after binding still
                // receives taps. With none set, taps do nothing.
                if (recyclerViewItemClickListener != null) {
                    switch (v.getId()) {
                        case R.id.add_star:  //添加熟车
                            System.out.println("添加熟车");
                            // Each button sends its own key ("star", "give" or "call") with the
                            // same position and model. Renaming a key changes what the receiver
                            // gets.
                            recyclerViewItemClickListener.onItemOpera("star", position, model);
                            break;
                        case R.id.give_bill: //赠单
                            recyclerViewItemClickListener.onItemOpera("give", position, model);
                            break;
                        case R.id.btnCall:  //打电话
                            recyclerViewItemClickListener.onItemOpera("call", position, model);
                            break;
                    }
                }
            }
        };
        viewHolder.addStar.setOnClickListener(listener);
        viewHolder.giveBill.setOnClickListener(listener);
        viewHolder.mBtnCall.setOnClickListener(listener);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.trunk_no)
        TextView trunkNo;
        @BindView(R.id.trunk_info)
        TextView trunkInfo;
        @BindView(R.id.trunk_mark)
        TextView trunkMark;
        @BindView(R.id.trunk_news)
        TextView trunkNews;
        @BindView(R.id.add_star)
        Button addStar;
        @BindView(R.id.give_bill)
        Button giveBill;
        @BindView(R.id.btnCall)
        View mBtnCall;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}

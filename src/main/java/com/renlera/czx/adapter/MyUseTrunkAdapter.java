/*
 * Lists the trucks the user regularly uses, each row showing the truck's number, tags, length and
 * type, plus its owner's avatar and name when there is an owner. initViewHolder inflates a row per
 * holder, and bindingViewHolder fills it from the item's truck and attaches two button listeners.
 * Taps are not handled here: they are passed to the listener held by the base adapter as an
 * operation name, the position and the item, so the screen using this adapter decides what each
 * tap does.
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
import com.renlera.czx.response.RegularItem;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyUseTrunkAdapter extends BaseRecyclerAdapter<RegularItem> {

    public MyUseTrunkAdapter(Context context, List<RegularItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_myusetrunk, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final RegularItem model = mData.get(position);
        TrunkInfo tk = model.trunk;
        viewHolder.trunkNo.setText(tk.number);
        viewHolder.trunkMark.setText(tk.tags);
        // The info line is built as the length, "米 " (metres), the type, then a space: a length of
        // 4.2 gives text starting "4.2米 " followed by the type.
        StringBuffer sb = new StringBuffer();
        sb.append(tk.length).append("米 ").append(tk.type).append(" ");
        viewHolder.trunkInfo.setText(sb.toString());
        // Without a user, the avatar and name are cleared.
        if (null != tk.user) {
            try {
                Glide.with(mContext).load(tk.user.photo).apply(Constants.REQUEST_OPTIONS).into(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.userName.setText(tk.user.nickname);
        } else {
            // Clearing the image matters because a reused holder would otherwise still show the
            // previous row's avatar.
            try {
                Glide.with(mContext).clear(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.userName.setText("");
        }
        // The listener captures the position and item from this bind, and a later rebind replaces
        // it. It reports "give" and does nothing if no listener is set.
        viewHolder.giveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerViewItemClickListener) {
                    recyclerViewItemClickListener.onItemOpera("give", position, model);
                }
            }
        });
        // Follows the same pattern as the button listener, reporting "phone" when the phone icon
        // is tapped.
        viewHolder.phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerViewItemClickListener) {
                    recyclerViewItemClickListener.onItemOpera("phone", position, model);
                }
            }
        });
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
        @BindView(R.id.give_goods)
        Button giveGoods;
        @BindView(R.id.phone_iv)
        ImageView phoneIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

/*
 * Shows a contacts list in a RecyclerView whose first row is a header of six shortcut entries with
 * count badges, followed by one row per contact. getItemViewType marks position 0 as the header,
 * and initViewHolder inflates the layout that matches the type. bindingViewHolder fills the header
 * from the CircleHeader given through setCircleHeader, or fills a contact row from the shared data
 * list. That list is indexed directly by adapter position, so its slot 0 lines up with the header
 * and is never read during binding. Header clicks reach the base class's item listener as string
 * action keys.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.CircleHeader;
import com.renlera.czx.model.ContactItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class ContactsAdapter extends BaseRecyclerAdapter<ContactItem> {

    /**
     * Holds the counts shown on the header badges. While it is null, the badges keep whatever
     * visibility and text they already have. Setting it does not redraw the header by itself.
     */
    private CircleHeader circleHeader;

    public void setCircleHeader(CircleHeader circleHeader) {
        this.circleHeader = circleHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. The ordinals give 0 for the header and 1 for contact
        // rows.
        ITEM_TYPE item_type = position == 0 ? ITEM_TYPE.ITEM_TYPE_HEADER : ITEM_TYPE.ITEM_TYPE_NORMAL;
        return item_type.ordinal();
    }

    public ContactsAdapter(Context context, List<ContactItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so this checks against the header's
        // ordinal.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {
            View itemView = mInflater.inflate(R.layout.header_circle, parent, false);
            return new HeaderViewHolder(itemView);
        }
        View itemView = mInflater.inflate(R.layout.item_contacts, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (position == 0) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // One listener serves all six header entries and picks an action key from the clicked
            // view's ID. It always passes position 0 and no data. If no item listener is set, the
            // clicks do nothing.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.chat_message:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("chat", 0, null);
                            break;
                        case R.id.friend_news:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("news", 0, null);
                            break;
                        case R.id.new_friends:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("friend", 0, null);
                            break;
                        case R.id.my_group:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("group", 0, null);
                            break;
                        case R.id.my_circle:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("circle", 0, null);
                            break;
                        case R.id.new_card_phb:
                            if (recyclerViewItemClickListener != null)
                                recyclerViewItemClickListener.onItemOpera("cardphb", 0, null);
                            break;
                    }
                }
            };
            holder.chatMessage.setOnClickListener(listener);
            holder.friendNews.setOnClickListener(listener);
            holder.newFriends.setOnClickListener(listener);
            holder.myGroup.setOnClickListener(listener);
            holder.myCircle.setOnClickListener(listener);
            holder.newCardPhb.setOnClickListener(listener);
            if (circleHeader != null) {
                if (circleHeader.chatCount > 0) {
                    holder.chatCount.setVisibility(View.VISIBLE);
                    // The chat badge shows single and group chats added together. For example,
                    // chatCount 2 and chatGroupCount 3 display 5. The badge is made visible only
                    // when chatCount itself is above zero.
                    holder.chatCount.setText("" + (circleHeader.chatCount + circleHeader.chatGroupCount));
                } else holder.chatCount.setVisibility(View.GONE);

                if (circleHeader.chatGroupCount > 0) {
                    holder.chatGroupCount.setVisibility(View.VISIBLE);
                    holder.chatGroupCount.setText("" + circleHeader.chatGroupCount);
                } else holder.chatGroupCount.setVisibility(View.GONE);

                if (circleHeader.friendsCount > 0) {
                    holder.friendsCount.setVisibility(View.VISIBLE);
                    holder.friendsCount.setText("" + circleHeader.friendsCount);
                } else holder.friendsCount.setVisibility(View.GONE);
            }
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.itemView.setTag(position);
            // The item at the same index as the adapter position is used, which relies on the
            // list's first slot standing in for the header.
            ContactItem model = mData.get(position);
            holder.name.setText(model.name);
            holder.mobile.setText(model.description);
            // The index goes through String.valueOf and is then upper-cased, so an index of b
            // displays as B.
            holder.index.setText(String.valueOf(model.index).toUpperCase());
            // The letter heading appears only on the first contact of each group. Position 1
            // always shows it, and later rows hide it when the previous row has the same index.
            // For indexes a, a, b at positions 1 to 3, headings show at positions 1 and 3.
            if (position > 1 && mData.get(position - 1).index == model.index) {
                holder.index.setVisibility(View.GONE);
            } else {
                holder.index.setVisibility(View.VISIBLE);
            }
            // The divider appears only between two rows of the same group. The last row of a group
            // has none, and neither does the last row of the list.
            if (position < getItemCount() - 1 && mData.get(position + 1).index == model.index) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // An exception thrown while starting the image load is printed and does not stop
            // binding, because the text fields are already set.
            try {
                Glide.with(mContext).load(model.header).apply(Constants.REQUEST_OPTIONS).into(holder.header);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ordinals of these constants are the view type values, so their order decides which type
     * is 0.
     */
    protected enum ITEM_TYPE {ITEM_TYPE_HEADER, ITEM_TYPE_NORMAL}

    /**
     * Holds the header row's six clickable entries and three badge counters. ButterKnife fills
     * them in the constructor.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message)
        RelativeLayout chatMessage;
        @BindView(R.id.friend_news)
        RelativeLayout friendNews;
        @BindView(R.id.new_friends)
        RelativeLayout newFriends;

        @BindView(R.id.my_group)
        RelativeLayout myGroup;
        @BindView(R.id.my_circle)
        RelativeLayout myCircle;

        @BindView(R.id.new_card_phb)
        RelativeLayout newCardPhb;

        @BindView(R.id.chat_count)
        TextView chatCount;
        @BindView(R.id.chat_group_count)
        TextView chatGroupCount;
        @BindView(R.id.friends_count)
        TextView friendsCount;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one contact row's photo, name, description text, index heading and divider.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contacts_header)
        ImageView header;
        @BindView(R.id.contacts_name)
        TextView name;
        @BindView(R.id.contacts_mobile)
        TextView mobile;
        @BindView(R.id.contacts_index)
        TextView index;
        @BindView(R.id.contacts_divider)
        View divider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

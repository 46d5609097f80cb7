/*
 * Shows a RecyclerView list of messages: initViewHolder inflates one row layout per holder, and
 * bindingViewHolder fills its date, title, time and remark from the MessageData at that position
 * in the base class list.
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
import com.renlera.czx.model.MessageData;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageData> {

    public MessageAdapter(Context context, List<MessageData> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageData messageData = mData.get(position);
        // addTime must contain a space: the part before the first space is shown as the date and
        // the part after it, up to any next space, as the time, so a value without a space makes
        // dateTime[1] throw.
        String[] dateTime = messageData.addTime.split(" ");
        viewHolder.messageDate.setText(dateTime[0]);
        viewHolder.messageTitle.setText(messageData.title);
        viewHolder.messageTime.setText(dateTime[1]);
        viewHolder.messageRemark.setText(messageData.content);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_date)
        TextView messageDate;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_time)
        TextView messageTime;
        @BindView(R.id.message_remark)
        TextView messageRemark;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

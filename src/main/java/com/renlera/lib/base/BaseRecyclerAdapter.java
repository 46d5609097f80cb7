package com.renlera.lib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlera.lib.listener.RecyclerViewItemClickListener;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list: subclasses make the holders in initViewHolder
 * and fill them in bindingViewHolder. A row whose itemView is tagged with its Integer position
 * reports a tap to the listener as onItemClick(position, mData.get(position)); untagged rows
 * report nothing.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected RecyclerViewItemClickListener<T> recyclerViewItemClickListener;

    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (recyclerViewItemClickListener != null && tag instanceof Integer) {
                int position = (Integer) tag;
                recyclerViewItemClickListener.onItemClick(position, mData.get(position));
            }
        }
    };

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener<T> recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    protected abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindingViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }

    /**
     * The listener goes on the itemView the row is tagged on, at bind time (a SwipeMenuRecyclerView
     * puts its own menu layout in the holder's itemView after the holder is made); a subclass may
     * set its own in bindingViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(rowClickListener);
        bindingViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

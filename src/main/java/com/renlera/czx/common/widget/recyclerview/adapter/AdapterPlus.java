package com.renlera.czx.common.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses only create the holders; each holder is
 * bound with its position and item through {@link ViewHolderPlus#onBinding}.
 */
public abstract class AdapterPlus<T> extends RecyclerView.Adapter<ViewHolderPlus<T>> {

    private final List<T> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public AdapterPlus(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract ViewHolderPlus<T> onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    @Override
    public ViewHolderPlus<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, inflater);
    }

    @Override
    public void onBindViewHolder(ViewHolderPlus<T> holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflates the layout into parent's layout params without attaching it.
     */
    protected View createView(int layoutRes, ViewGroup parent) {
        return inflater.inflate(layoutRes, parent, false);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the items at the start (atStart true) or at the end (false) of the list.
     */
    public void insertRange(List<T> items, boolean atStart) {
        int start = atStart ? 0 : this.items.size();
        this.items.addAll(start, items);
        notifyItemRangeInserted(start, items.size());
    }
}

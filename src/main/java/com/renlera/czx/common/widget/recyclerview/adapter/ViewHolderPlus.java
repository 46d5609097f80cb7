package com.renlera.czx.common.widget.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder bound by {@link AdapterPlus}; it keeps the item it was last bound with.
 */
public abstract class ViewHolderPlus<T> extends RecyclerView.ViewHolder {

    private T itemObject;

    public ViewHolderPlus(View itemView) {
        super(itemView);
    }

    public abstract void onBinding(int position, T item);

    /**
     * The item last passed to onBinding.
     */
    protected T getItemObject() {
        return itemObject;
    }

    void bind(int position, T item) {
        itemObject = item;
        onBinding(position, item);
    }
}

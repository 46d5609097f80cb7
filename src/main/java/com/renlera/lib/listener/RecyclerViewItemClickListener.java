package com.renlera.lib.listener;

/**
 * Clicks in a BaseRecyclerAdapter list: onItemClick for a tap on a row, onItemOpera for a button
 * inside a row, named by flag (such as "phone", "del" or "add").
 */
public interface RecyclerViewItemClickListener<T> {

    void onItemClick(int position, T model);

    void onItemOpera(String flag, int position, T model);
}

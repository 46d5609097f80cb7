/*
 * A BaseAdapter whose count, items and ids come from the list given to the constructor, with each
 * row view built by the subclass through getViewAtPosition.
 */
package com.renlera.lib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter over the caller's own list; subclasses build each row in
 * getViewAtPosition.
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;

    public BaseSimpleAdapter(Context context, List<T> data) {
        mContext = context;
        // Only the reference is stored, so later changes to the caller's list show in getCount and
        // getItem.
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract View getViewAtPosition(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays with a row only while rows do not move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewAtPosition(position, convertView, parent);
    }
}

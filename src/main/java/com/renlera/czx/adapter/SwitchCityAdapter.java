/*
 * Builds the city picker list: a few header rows holding grids of city names, followed by one row
 * per City from the given list. The constructor reads saved history from SharedPref. Whether that
 * history is empty sets the header count n, which is 3 with history and 2 without. getItemCount,
 * getItemViewType and onBindViewHolder all depend on n. Header rows use HotViewHolder, city rows
 * use ViewHolder, and a tap in any row reports a city name through the item listener.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.utils.SharedPref;
import com.renlera.greendao.entity.City;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SwitchCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<City> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Saved history, newest first. It is filled once in the constructor and nothing here changes
     * it later, so the header layout is fixed for the adapter's life.
     */
    private ArrayList<String> history = new ArrayList<>();

    /**
     * Receives a position and a city name on each tap. It may be null, in which case taps are
     * ignored.
     */
    protected RecyclerViewItemClickListener<String> recyclerViewItemClickListener;

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener<String> listener) {
        this.recyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            // The total is the cities plus the header rows. For example, 20 cities give 23 rows
            // with history and 22 without. A null list still shows the headers.
            return history.size() > 0 ? mData.size() + 3 : mData.size() + 2;
        } else {
            return history.size() > 0 ? 3 : 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 are always headers. Row 2 is a header only when history exists; otherwise
        // it is the first city row.
        return position > 2 ? ITEM_TYPE.ITEM_TYPE_NORMAL.ordinal() :
                position == 2 ? (history.size() > 0 ? ITEM_TYPE.ITEM_TYPE_HOT.ordinal() : ITEM_TYPE.ITEM_TYPE_NORMAL.ordinal()) : ITEM_TYPE
                        .ITEM_TYPE_HOT.ordinal();
    }

    protected enum ITEM_TYPE {
        ITEM_TYPE_HOT,
        ITEM_TYPE_NORMAL
    }

    public SwitchCityAdapter(Context context, List<City> data) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Saved cities are stored as one comma-separated string. Each non-empty entry is inserted
        // at the front, so "A,B,C" becomes [C, B, A], and empty pieces from stray commas are
        // dropped.
        String arr[] = new SharedPref(context).getString("history_cities").split(",");
        for (String s : arr) {
            if (!TextUtils.isEmpty(s)) {
                history.add(0, s);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the grid layout or the city row layout. onBindViewHolder casts by
        // position, so it must agree with getItemViewType on which rows are headers.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HOT.ordinal()) {
            View v = mInflater.inflate(R.layout.item_hotcity, parent, false);
            return new HotViewHolder(v);
        } else {
            View v = mInflater.inflate(R.layout.item_citylist, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        // n is the header count and also the offset between an adapter position and an index in
        // mData.
        int n = history.size() > 0 ? 3 : 2;
        if (position == 0) {
            final HotViewHolder viewHolder = (HotViewHolder) holders;
            viewHolder.itemView.setTag(position);
            // Row 0 always shows a grid holding one fixed local city, reported with the grid index
            // on tap.
            viewHolder.cityTitle.setText(R.string.local_city);
            viewHolder.citiesGrid.setAdapter(new LocalCityAdapter(mContext, new ArrayList<String>() {{
                add("无锡");
            }}));
            viewHolder.citiesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int hidx, long id) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(hidx, "无锡");
                    }
                }
            });
        } else if (position == 1 && n == 3) {
            final HotViewHolder viewHolder = (HotViewHolder) holders;
            viewHolder.itemView.setTag(position);
            viewHolder.cityTitle.setText(R.string.history_cities);
            // A tap reports the history entry at the tapped grid index.
            viewHolder.citiesGrid.setAdapter(new HotCitiesAdapter(mContext, history));
            viewHolder.citiesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int hidx, long id) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(hidx, history.get(hidx));
                    }
                }
            });
        } else if ((position == 1 && n == 2 || position == 2 && n == 3)) {
            final HotViewHolder viewHolder = (HotViewHolder) holders;
            viewHolder.itemView.setTag(position);
            viewHolder.cityTitle.setText(R.string.hot_cities);
            viewHolder.citiesGrid.setAdapter(new HotCitiesAdapter(mContext, DefaultData.hotCities));
            viewHolder.citiesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int hidx, long id) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(hidx, DefaultData.hotCities.get(hidx));
                    }
                }
            });
        } else {
            final ViewHolder viewHolder = (ViewHolder) holders;
            viewHolder.itemView.setTag(position);
            // For example, with n = 3, position 3 binds mData[0] and position 4 binds mData[1].
            final City model = mData.get(position - n);
            viewHolder.name.setText(model.getName());
            viewHolder.index.setText(String.valueOf(model.getInitial()).toUpperCase());
            // The initial letter heads only the first city in each run of cities with the same
            // initial; later cities in the run hide it.
            if (position > n && mData.get(position - n - 1).getInitial().equals(model.getInitial())) {
                viewHolder.index.setVisibility(View.GONE);
            } else {
                viewHolder.index.setVisibility(View.VISIBLE);
            }
            // The divider shows only when the next city shares this initial, so it separates
            // cities within a group but not the last city before a new letter. The bound check
            // keeps the last row from reading past the list.
            if (position < getItemCount() - 1 && mData.get(position + 1 - n).getInitial().equals(model.getInitial())) {
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewItemClickListener != null) {
                        // Reports the adapter position, not the index in mData.
                        recyclerViewItemClickListener.onItemClick(position, model.getName());
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView name;
        @BindView(R.id.city_index)
        TextView index;
        @BindView(R.id.city_divider)
        View divider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_title)
        TextView cityTitle;
        @BindView(R.id.cities_grid)
        UnScrollGridView citiesGrid;

        HotViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

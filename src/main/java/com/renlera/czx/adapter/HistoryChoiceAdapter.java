package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.model.DistCell;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Chips of the saved history of picked areas, newest first, each showing its address. The row is
 * tagged with its position, so a tap reaches the item click listener with that entry.
 */
public class HistoryChoiceAdapter extends BaseRecyclerAdapter<DistCell> {

    private int layout;

    public HistoryChoiceAdapter(Context context, List<DistCell> data) {
        this(context, data, R.layout.item_historychoice);
    }

    /**
     * For chips of areas drawn with another layout; it must hold the TextView cell_name.
     */
    protected HistoryChoiceAdapter(Context context, List<DistCell> data, int layout) {
        super(context, data);
        this.layout = layout;
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.itemView.setTag(position);
        holder.cellName.setText(mData.get(position).address);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView cellName;

        ViewHolder(View view) {
            super(view);
            cellName = (TextView) view.findViewById(R.id.cell_name);
        }
    }
}

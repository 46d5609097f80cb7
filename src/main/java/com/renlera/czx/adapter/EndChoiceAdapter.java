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
 * Chips of the destinations chosen so far, each showing its address with a remove mark. The row is
 * tagged with its position, so a tap reaches the item click listener, which removes it.
 */
public class EndChoiceAdapter extends BaseRecyclerAdapter<DistCell> {

    public EndChoiceAdapter(Context context, List<DistCell> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_endchoice, parent, false);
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

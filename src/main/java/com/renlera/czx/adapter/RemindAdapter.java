/*
 * Lists Remind entries in a RecyclerView using item_remind rows and butterknife-bound holders.
 * Each row shows the entry's img through Glide, its news text and its category. No tag or click
 * listener is set here.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.Remind;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class RemindAdapter extends BaseRecyclerAdapter<Remind> {

    public RemindAdapter(Context context, List<Remind> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_remind, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        Remind cargoIssueRemind = mData.get(position);
        try {
            // Glide errors are caught and printed, so the two text fields are still filled. The
            // request options come from Constants.
            Glide.with(mContext).load(cargoIssueRemind.img).apply(Constants.REQUEST_OPTIONS).into(mHolder.headIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHolder.systemContent.setText(cargoIssueRemind.news);
        // The category text goes into the view bound as name.
        mHolder.name.setText(cargoIssueRemind.category);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.system_content)
        TextView systemContent;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

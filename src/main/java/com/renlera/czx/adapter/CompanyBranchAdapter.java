/*
 * Shows Company branches in a RecyclerView, one row per entry with logo, name, contact line and
 * address. initViewHolder inflates item_companybranch and bindingViewHolder fills a row from the
 * shared mData list. onItemDissmiss reports a dismissed entry to the click listener, then removes
 * it from mData.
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
import com.renlera.czx.inf.ItemTouchHelperAdapter;
import com.renlera.czx.response.Company;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class CompanyBranchAdapter extends BaseRecyclerAdapter<Company> implements ItemTouchHelperAdapter {


    public CompanyBranchAdapter(Context context, List<Company> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_companybranch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);
        // Stores the row's current list index as the view tag; each bind rewrites it.
        viewHolder.itemView.setTag(position);
        Company data = mData.get(position);

        viewHolder.branchName.setText(data.name);
        // The contact line joins linkman and mobile with a space, and a null part shows as the
        // text "null": linkman null with mobile "123" gives "null 123".
        viewHolder.branchContact.setText(data.linkman + " " + data.mobile);
        viewHolder.branchAddress.setText(data.address);
        // Text is set before the image, so if the image load fails the exception is only printed
        // and the row still shows its text.
        try {
            Glide.with(mContext)
                    .load(data.logo)
                    .apply(Constants.REQUEST_OPTIONS_NORMAL)
                    .into(viewHolder.branchPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
    }

    @Override
    public void onItemDissmiss(int position) {
        // The listener is told first, so it still receives the entry before it leaves mData.
        if (recyclerViewItemClickListener != null) {
            recyclerViewItemClickListener.onItemOpera("del", position, mData.get(position));
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row so the position tags set in bindingViewHolder match the shifted
        // indexes.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.branch_photo)
        ImageView branchPhoto;
        @BindView(R.id.branch_name)
        TextView branchName;
        @BindView(R.id.branch_contact)
        TextView branchContact;
        @BindView(R.id.branch_address)
        TextView branchAddress;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

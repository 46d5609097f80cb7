/*
 * Shows a list of favorited items as company cards in a RecyclerView. The base adapter supplies
 * the inflater, context and item list. initViewHolder inflates one card layout per row, and the
 * ViewHolder binds its views through ButterKnife. bindingViewHolder then fills those views from
 * the Company held by the FavoriteItem at each position. Every view is written on every bind, so a
 * reused holder does not show an earlier row's values.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.FavoriteItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 企业公司适配器
 */
public class StarCompanyAdapter extends BaseRecyclerAdapter<FavoriteItem> {

    public StarCompanyAdapter(Context context, List<FavoriteItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View v = mInflater.inflate(R.layout.item_companyinfo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holders, int position) {
        final ViewHolder viewHolder = (ViewHolder) holders;
        viewHolder.itemView.setTag(position);
        Company company = mData.get(position).company;
        try {
            // An image load failure is only printed, and the text fields below are still bound.
            Glide.with(mContext)
                    .load(company.imgs)
                    .apply(Constants.REQUEST_OPTIONS_NORMAL)
                    .into(viewHolder.companyImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.companyName.setText(company.name);
        viewHolder.companyType.setText(company.category);
        // Linkman and mobile are joined by one space, e.g. "A" and "B" show as "A B".
        viewHolder.companyContact.setText(company.linkman + " " + company.mobile);
        viewHolder.companyAddress.setText(company.address);
        // Each counter is written only when non-empty. A null or empty value clears the TextView's
        // text.
        if (!TextUtils.isEmpty(company.deliveredSize)) {
            viewHolder.companyHasDeliver.setText(company.deliveredSize);
        } else {
            // Clearing matters because holders are reused. Without it, a recycled card would keep
            // the previous company's count.
            viewHolder.companyHasDeliver.setText("");
        }
        if (!TextUtils.isEmpty(company.completedSize)) {
            viewHolder.companyOnlineDone.setText(company.completedSize);
        } else {
            viewHolder.companyOnlineDone.setText("");
        }
        if (!TextUtils.isEmpty(company.shareCount)) {
            viewHolder.companyShareTimes.setText(company.shareCount);
        } else {
            viewHolder.companyShareTimes.setText("");
        }
        if (!TextUtils.isEmpty(company.visitCount)) {
            viewHolder.companyBrowsingTimes.setText(company.visitCount);
        } else {
            viewHolder.companyBrowsingTimes.setText("");
        }
        // The flag image is hidden on every bind, so it never shows in this list.
        viewHolder.companyFlag.setVisibility(View.GONE);
    }

    /**
     * Holds the card's views. ButterKnife.bind in the constructor fills the annotated fields, so
     * they must not be read before that call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_image)
        ImageView companyImage;
        @BindView(R.id.company_flag)
        ImageView companyFlag;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.company_type)
        TextView companyType;
        @BindView(R.id.company_contact)
        TextView companyContact;
        @BindView(R.id.company_address)
        TextView companyAddress;
        @BindView(R.id.company_has_deliver)
        TextView companyHasDeliver;
        @BindView(R.id.company_online_done)
        TextView companyOnlineDone;
        @BindView(R.id.company_share_times)
        TextView companyShareTimes;
        @BindView(R.id.company_browsing_times)
        TextView companyBrowsingTimes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Lists companies in RecyclerView cards with photo, name, a main-products or direct-route line,
 * phone text, address and four activity counts. initViewHolder inflates item_companyinfo, and its
 * ViewHolder binds the views by id. bindingViewHolder reads the Company at the given position from
 * mData and writes every text view on each call, so a recycled row does not keep the previous
 * company's text.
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
import com.renlera.czx.comm.CommFact;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.response.Company;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class CompanyInfoAdapter extends BaseRecyclerAdapter<Company> {


    public CompanyInfoAdapter(Context context, List<Company> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_companyinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);
        // The tag holds the row's list index and is updated on each bind.
        viewHolder.itemView.setTag(position);
        Company data = mData.get(position);
        // The image is loaded first inside its own try, so an exception from Glide is printed and
        // the text fields below are still filled.
        try {
            Glide.with(mContext)
                    .load(data.imgs)
                    .apply(Constants.REQUEST_OPTIONS_NORMAL)
                    .into(viewHolder.companyImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //企业名
        viewHolder.companyName.setText(data.name);
        //主营产品
        if("厂家".equals(data.category)){
            viewHolder.companyType.setText("主营产品："+FieldUtils.noEmpty(data.mainBusiness, ""));
        }else{
            viewHolder.companyType.setText("直达线路："+FieldUtils.noEmpty(data.routeDescription, ""));
        }
        //联系方式
        viewHolder.companyContact.setText(CommFact.getMobileEncrypt(data.mobile));
        //地址
        viewHolder.companyAddress.setText(data.address);
        //已送达
        if (!TextUtils.isEmpty(data.deliveredSize)) {
            viewHolder.companyHasDeliver.setText(data.deliveredSize);
        } else {
            viewHolder.companyHasDeliver.setText("");
        }
        //线上成交
        if (!TextUtils.isEmpty(data.completedSize)) {
            viewHolder.companyOnlineDone.setText(data.completedSize);
        } else {
            viewHolder.companyOnlineDone.setText("");
        }
        //分享次数
        if (!TextUtils.isEmpty(data.shareCount)) {
            viewHolder.companyShareTimes.setText(data.shareCount);
        } else {
            viewHolder.companyShareTimes.setText("");
        }
        //浏览次数
        if (!TextUtils.isEmpty(data.visitCount)) {
            viewHolder.companyBrowsingTimes.setText(data.visitCount);
        } else {
            viewHolder.companyBrowsingTimes.setText("");
        }
        // The flag image is hidden for every row; no path in this adapter shows it.
        viewHolder.companyFlag.setVisibility(View.GONE);
    }


    /**
     * Holds the ten views of one row. ButterKnife.bind fills the fields from the row view in the
     * constructor, so they can be used as soon as the holder exists.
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

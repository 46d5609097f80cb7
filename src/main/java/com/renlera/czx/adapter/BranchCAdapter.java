/*
 * List adapter for a company's branches: each row shows the name, a labelled contact person,
 * address and phone, and a logo loaded by Glide. Rows are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.CompanyBranch;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class BranchCAdapter extends BaseSimpleAdapter<CompanyBranch> {

    public BranchCAdapter(Context context, List<CompanyBranch> datas) {
        super(context, datas);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When there is no view to reuse, a row is inflated and its holder is stored in the tag,
        // which the else branch later reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_branchc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CompanyBranch model = mData.get(position);
        holder.branchName.setText(model.name);
        // The labels are joined to the text with string concatenation, so a null field shows as
        // "null" after its label.
        holder.branchContact.setText("联系人：" + model.linkman);
        holder.branchAddress.setText("地址：" + model.address);
        holder.branchMobile.setText("联系电话：" + model.mobile);
        // Exceptions thrown while starting the Glide load are only printed, so the text stays
        // filled and the image view keeps whatever it showed before.
        try {
            Glide.with(mContext).load(model.logo)
                    .apply(Constants.REQUEST_OPTIONS_NORMAL)
                    .into(holder.branchPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.branch_photo)
        ImageView branchPhoto;
        @BindView(R.id.branch_name)
        TextView branchName;
        @BindView(R.id.branch_contact)
        TextView branchContact;
        @BindView(R.id.branch_address)
        TextView branchAddress;
        @BindView(R.id.branch_mobile)
        TextView branchMobile;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}

/*
 * Lists a company's staff in a RecyclerView; each row shows the user's avatar, a display name, a
 * mobile number and a divider. initViewHolder inflates item_companystaff. bindingViewHolder takes
 * the CompanyStaff at that position from mData, uses its own name ahead of the nested user's
 * nickname, and hides the divider only under the last row.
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
import com.renlera.czx.response.CompanyStaff;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 企业员工适配器
 */
public class CompanyStaffAdapter extends BaseRecyclerAdapter<CompanyStaff> {
    public CompanyStaffAdapter(Context context, List<CompanyStaff> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_companystaff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);

        viewHolder.itemView.setTag(position);

        CompanyStaff data = mData.get(position);

        // The avatar load sits in a try, so an exception from Glide is printed and the text fields
        // are still bound.
        try {
            Glide.with(mContext)
                    .load(data.user.photo)
                    .apply(Constants.REQUEST_OPTIONS)
                    .into(viewHolder.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null staff name falls back to user.nickname.
        if (TextUtils.isEmpty(data.name)) {
            viewHolder.userName.setText(data.user.nickname);
        } else {
            viewHolder.userName.setText(data.name);
        }
        viewHolder.userMobile.setText(data.user.mobile);
        // Only the last row has no divider: with 3 entries, position 2 hides it while positions 0
        // and 1 show it. VISIBLE is set again for the other rows because holders are reused across
        // positions.
        if (position == mData.size() - 1) {
            viewHolder.divideLine.setVisibility(View.GONE);
        } else {
            viewHolder.divideLine.setVisibility(View.VISIBLE);
        }
     }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_remark)
        TextView userName;
        @BindView(R.id.user_mobile)
        TextView userMobile;
        @BindView(R.id.divide_line)
        View divideLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

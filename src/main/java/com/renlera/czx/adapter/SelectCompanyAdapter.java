/*
 * Lists CompanyUser entries in a RecyclerView with item_select_company rows, showing the name of
 * each entry's company in a butterknife-bound text view.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.CompanyUser;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

public class SelectCompanyAdapter extends BaseRecyclerAdapter<CompanyUser> {
    public SelectCompanyAdapter(Context context, List<CompanyUser> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_select_company, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The row tag is set to its current position, so code holding the row view can read back
        // which entry it shows.
        mHolder.itemView.setTag(position);
        final CompanyUser companyUser = mData.get(position);
        // Needs a non-null company on every entry; a null one throws here.
        mHolder.companyName.setText(companyUser.company.name);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_name)
        TextView companyName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

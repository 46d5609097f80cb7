/*
 * Binds call-record rows into the quotation row layout. The route, publish time and description
 * lines come from the call's cargo, and the avatar and name come from its user. Each line is
 * cleared when its source is null. The call time takes the quotation-time slot, and the phone icon
 * hands the CallItem to the shared item click listener's onItemOpera.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.CallItem;
import com.renlera.czx.utils.LocationManager;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 通话记录 rows, in the form of GoodsVisitAdapter: the call's user with the call time and, when the
 * call was about a cargo, that cargo's route and description. Tapping the phone icon reports
 * "phone" with the whole CallItem.
 */
public class GoodsCallAdapter extends BaseRecyclerAdapter<CallItem> {

    public GoodsCallAdapter(Context context, List<CallItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quotation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Rows are recycled, so the tag is reset on every bind to the position the row now shows.
        vh.itemView.setTag(position);
        final CallItem model = mData.get(position);

        // A call made outside a cargo has none, and the cargo lines stay empty.
        FindGoodsItem cargo = model.cargo;
        if (cargo != null) {
            vh.beginCity.setText(LocationManager.INSTANCE.getCityName(mContext, cargo.originCityId, cargo.originAddress));
            vh.endCity.setText(LocationManager.INSTANCE.getCityName(mContext, cargo.targetCityId, cargo.targetAddress));
            vh.publishTime.setText(cargo.addTime);
            // Only positive measures are written, each followed by a slash, then the truck types:
            // a positive volume v with zero weight and types t gives v方/t, and with no truck types
            // the text ends in 方/.
            StringBuffer buffer = new StringBuffer();
            if (cargo.volume > 0) {
                buffer.append(cargo.volume).append("方").append("/");
            }
            if (cargo.weight > 0) {
                buffer.append(cargo.weight).append("吨").append("/");
            }
            if (cargo.trunkTypes != null) {
                buffer.append(cargo.trunkTypes);
            }
            vh.goodsDescribe.setText(buffer.toString());
            vh.goodsRemark.setText(cargo.remark);
        } else {
            vh.beginCity.setText("");
            vh.endCity.setText("");
            vh.publishTime.setText("");
            vh.goodsDescribe.setText("");
            vh.goodsRemark.setText("");
        }
        if (model.user != null) {
            // A Glide failure is only printed, so one bad avatar cannot stop the rest of the row
            // from binding.
            try {
                Glide.with(mContext).load(model.user.photo).apply(Constants.REQUEST_OPTIONS).into(vh.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh.userName.setText(model.user.nickname);
        } else {
            try {
                // Clearing drops any pending load for this view, so a recycled row cannot later
                // receive an earlier user's photo.
                Glide.with(mContext).clear(vh.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh.userName.setText("");
        }
        // The quotation layout has a price slot that call records have no value for, so it is
        // blanked on every bind.
        vh.cargoPrice.setText("");
        vh.quotationTime.setText(model.callTime);

        // The lambda captures this bind's position and model, so the listener is replaced each
        // time to match the row's current entry.
        vh.phone.setOnClickListener(view -> {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemOpera("phone", position, model);
            }
        });
    }

    /**
     * Looks up the quotation layout's views once per inflated row, and every bind writes to all of
     * them except the phone icon, which only gets a listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView beginCity;
        TextView endCity;
        TextView goodsDescribe;
        TextView goodsRemark;
        TextView publishTime;
        ImageView userHeader;
        TextView userName;
        TextView cargoPrice;
        TextView quotationTime;
        ImageView phone;

        ViewHolder(View view) {
            super(view);
            beginCity = (TextView) view.findViewById(R.id.begin_city);
            endCity = (TextView) view.findViewById(R.id.end_city);
            goodsDescribe = (TextView) view.findViewById(R.id.goods_describe);
            goodsRemark = (TextView) view.findViewById(R.id.goods_remark);
            publishTime = (TextView) view.findViewById(R.id.publish_time);
            userHeader = (ImageView) view.findViewById(R.id.user_header);
            userName = (TextView) view.findViewById(R.id.user_name);
            cargoPrice = (TextView) view.findViewById(R.id.cargo_price);
            quotationTime = (TextView) view.findViewById(R.id.quotation_time);
            phone = (ImageView) view.findViewById(R.id.phone);
        }
    }
}

/*
 * Lists goods postings as RecyclerView rows, with controls that depend on the index passed to the
 * constructor. Binding resolves both city names through the greenDAO city table and builds a
 * description string from the cargo fields. It then chooses which of the call, assigned marker,
 * close, share and again controls are visible for that index. One click listener per row maps the
 * clicked view's id to an operation name and passes it, with the position and model, to the base
 * adapter's item click listener.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FindGoodsRecordAdapter extends BaseRecyclerAdapter<FindGoodsItem> {
    /**
     * index picks the control set in bindingViewHolder and, for index 1, turns an again click into
     * a close operation. It is set only in the constructor.
     */
    private int index;
    private CityDao cityDao;
    /**
     * Compared with the assigned user's userId only when index is 5, to mark rows assigned to this
     * id.
     */
    private int assignUserId;

    public FindGoodsRecordAdapter(Context mContext, List<FindGoodsItem> mData, int index, int assignUserId) {
        super(mContext, mData);
        this.index = index;
        this.assignUserId = assignUserId;
        cityDao = DbManager.getDaoSession(mContext).getCityDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_findgoodsrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final FindGoodsItem model = mData.get(position);
        viewHolder.beginCity.setText(getCityName(model.originCityId, model.originAddress));
        viewHolder.endCity.setText(getCityName(model.targetCityId, model.targetAddress));
        viewHolder.publishTime.setText(model.addTime);
        // Null parts are skipped, while empty strings still add their slash. A positive length
        // switches to an LxWxH size in place of the weight, and a slash always follows that middle
        // part. For example, deliveryType A, null lengths and types, length 0 and weight w give A/
        // then w with the ton character, a slash, then trunkTypes if not null.
        StringBuffer stringBuffer = new StringBuffer();
        if (model.deliveryType != null) {
            stringBuffer.append(model.deliveryType).append("/");
        }
        if (model.trunkLengths != null) {
            stringBuffer.append(model.trunkLengths).append("/");
        }
        if (model.types != null) {
            stringBuffer.append(model.types).append("/");
        }
        if (model.length > 0.0) {
            stringBuffer.append(model.length).append("x").append(model.width).append("x").append(model.height);
        } else {
            stringBuffer.append(model.weight).append("吨");
        }
        stringBuffer.append("/");
        if (model.trunkTypes != null) {
            stringBuffer.append(model.trunkTypes);
        }
        viewHolder.goodsDescribe.setText(stringBuffer.toString());
        viewHolder.goodsRemark.setText(model.remark);
        if (!TextUtils.isEmpty(model.visitCount)) {
            viewHolder.browsingNum.setText("浏览量" + model.visitCount);
        } else {
            viewHolder.browsingNum.setText("浏览量0");
        }
        // Index 0 and 2 show only the again button, labelled for repeat publishing, while the call
        // control stays invisible.
        switch (index) {
            case 0:
            case 2:
                viewHolder.callPhone.setVisibility(View.INVISIBLE);
                viewHolder.close.setVisibility(View.INVISIBLE);
                viewHolder.share.setVisibility(View.INVISIBLE);
                viewHolder.again.setVisibility(View.VISIBLE);
                viewHolder.again.setText(R.string.repeat_publish);
                break;
            // Index 1 shows share and again, the latter labelled to close the posting. The
            // assigned marker replaces the call control once the posting has an assigned user.
            case 1:
                if (model.assignUser != null) {
                    viewHolder.yipaidan.setVisibility(View.VISIBLE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                } else {
                    viewHolder.callPhone.setVisibility(View.VISIBLE);
                    viewHolder.yipaidan.setVisibility(View.GONE);
                }
                viewHolder.close.setVisibility(View.INVISIBLE);
                viewHolder.share.setVisibility(View.VISIBLE);
                viewHolder.again.setVisibility(View.VISIBLE);
                viewHolder.share.setText(R.string.share);
                viewHolder.again.setText(R.string.close_publish);
                break;
            // Index 5 hides all three buttons and shows the marker only when the assigned user's
            // id equals assignUserId. Otherwise the call control is visible, including when nobody
            // is assigned.
            case 5:
                viewHolder.close.setVisibility(View.INVISIBLE);
                viewHolder.share.setVisibility(View.INVISIBLE);
                viewHolder.again.setVisibility(View.INVISIBLE);
                if (model.assignUser != null && assignUserId == model.assignUser.userId) {
                    viewHolder.yipaidan.setVisibility(View.VISIBLE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                } else {
                    viewHolder.yipaidan.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.VISIBLE);
                }
                break;
            // Any other index hides the three buttons and does not change the call control or the
            // marker.
            default:
                viewHolder.close.setVisibility(View.INVISIBLE);
                viewHolder.share.setVisibility(View.INVISIBLE);
                viewHolder.again.setVisibility(View.INVISIBLE);
                break;
        }
        // The listener captures this bind's position and model and does nothing when no item
        // listener is set. The again button reports close under index 1 and again otherwise, share
        // reports share, and the call control reports assign.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerViewItemClickListener != null) {
                    switch (view.getId()) {
                        case R.id.again:
                            if (index == 1) {
                                recyclerViewItemClickListener.onItemOpera("close", position, model);
                            } else {
                                recyclerViewItemClickListener.onItemOpera("again", position, model);
                            }
                            break;
                        case R.id.share:
                            recyclerViewItemClickListener.onItemOpera("share", position, model);
                            break;
                        case R.id.call_phone:
                            recyclerViewItemClickListener.onItemOpera("assign", position, model);
                            break;
                    }
                }
            }
        };
        viewHolder.close.setOnClickListener(clickListener);
        viewHolder.share.setOnClickListener(clickListener);
        viewHolder.again.setOnClickListener(clickListener);
        viewHolder.callPhone.setOnClickListener(clickListener);
    }

    /**
     * Same lookup as in FindGoodsAdapter: the name of the one City with a matching Cid, or
     * defValue when none or several match. It runs a synchronous query on each call.
     */
    private String getCityName(int cid, String defValue) {
        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Cid.eq(cid));
        List<City> cityLit = qb.list();
        if (null != cityLit && cityLit.size() == 1) {
            return cityLit.get(0).getName();
        }
        return defValue;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.begin_city)
        TextView beginCity;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.goods_describe)
        TextView goodsDescribe;
        @BindView(R.id.goods_remark)
        TextView goodsRemark;
        @BindView(R.id.publish_time)
        TextView publishTime;
        @BindView(R.id.call_phone)
        TextView callPhone;
        @BindView(R.id.yipaidan)
        TextView yipaidan;
        @BindView(R.id.browsing_num)
        TextView browsingNum;
        @BindView(R.id.close)
        Button close;
        @BindView(R.id.share)
        Button share;
        @BindView(R.id.again)
        Button again;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

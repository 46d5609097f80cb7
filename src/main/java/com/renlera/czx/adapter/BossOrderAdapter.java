/*
 * Recycler adapter for a shipper's order list: each row shows the waybill number, origin and
 * destination city names, a slash-joined cargo summary, the add time, and a status label with
 * buttons chosen from the order's state, deliveryState, payState and commentState. Button taps
 * become onItemOpera calls carrying an action key, the position and the order, so the screen that
 * owns recyclerViewItemClickListener carries out the action. City names come from the local
 * greenDAO City table through cityDao, which is opened once in the constructor.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.czx.utils.StringUtils;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BossOrderAdapter extends BaseRecyclerAdapter<ShippingOrder> {

    /**
     * Held for the adapter's life, so each bind can look up city names without reopening the
     * session.
     */
    private CityDao cityDao;

    public BossOrderAdapter(Context context, List<ShippingOrder> datas) {
        super(context, datas);
        cityDao = DbManager.getDaoSession(context).getCityDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_shippingorder, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);

        final ShippingOrder model = mData.get(position);
        // cargo is read without a null check, so every order in the list must carry one.
        FindGoodsItem cargo = model.cargo;

        vh.orderNo.setText("运单号：" + model.no);
        // Falls back to the order's own address text when the city id does not match exactly one
        // stored city.
        vh.beginCity.setText(getCityName(cargo.originCityId, cargo.originAddress));
        vh.endCity.setText(getCityName(cargo.targetCityId, cargo.targetAddress));
        // Each part that is present is followed by "/", except trunkTypes, which is appended last
        // without one; empty strings and zero or negative volume and weight are skipped. With only
        // deliveryType "X" and trunkTypes "Y" set, the result is "X/Y".
        StringBuffer orderInfo = new StringBuffer();
        if (StringUtils.isNotEmpty(cargo.deliveryType)) {
            orderInfo.append(cargo.deliveryType);
            orderInfo.append("/");
        }
        if (StringUtils.isNotEmpty(cargo.trunkLengths)) {
            orderInfo.append(cargo.trunkLengths);
            orderInfo.append("/");
        }
        if (StringUtils.isNotEmpty(cargo.types)) {
            orderInfo.append(cargo.types);
            orderInfo.append("/");
        }
        if (cargo.volume > 0) {
            orderInfo.append(cargo.volume);
            orderInfo.append("方");
            orderInfo.append("/");
        }
        if (cargo.weight > 0) {
            orderInfo.append(cargo.weight);
            orderInfo.append("吨");
            orderInfo.append("/");

        }
        if (StringUtils.isNotEmpty(cargo.trunkTypes)) {
            orderInfo.append(cargo.trunkTypes);
        }
        vh.orderInfo.setText(orderInfo.toString());
        vh.orderTime.setText(model.addTime);
        //订单状态
        if (model.state == 2 && model.deliveryState == 0) {
            vh.orderState.setText("待装货");
            vh.orderBtn1.setVisibility(View.INVISIBLE);

            vh.orderBtn2.setText("确认装货");
            vh.orderBtn2.setVisibility(View.VISIBLE);

            vh.orderBtn3.setText(R.string.cancel);
            vh.orderBtn3.setVisibility(View.VISIBLE);
        } else if (model.state == 2 && model.deliveryState == 1) {
            vh.orderState.setText("已发货");
            vh.orderBtn1.setVisibility(View.INVISIBLE);

            vh.orderBtn2.setText("确认收货");
            vh.orderBtn2.setVisibility(View.VISIBLE);

            vh.orderBtn3.setText("支付货款");
            vh.orderBtn3.setVisibility(View.VISIBLE);
        } else if (model.state == 2 && model.deliveryState == 2) {
            vh.orderState.setText("运输中");
            vh.orderBtn1.setVisibility(View.INVISIBLE);

            vh.orderBtn2.setText("确认收货");
            vh.orderBtn2.setVisibility(View.VISIBLE);

            vh.orderBtn3.setText("支付货款");
            vh.orderBtn3.setVisibility(View.VISIBLE);
        } else if (model.state == 3 && model.payState == 1) {
            vh.orderState.setText("待付款");
            vh.orderBtn1.setVisibility(View.INVISIBLE);

            vh.orderBtn2.setVisibility(View.INVISIBLE);

            vh.orderBtn3.setText("支付货款");
            vh.orderBtn3.setVisibility(View.VISIBLE);
        } else if (model.state == 4 && model.commentState != 1 && model.commentState != 3) {
            vh.orderState.setText("待评价");
            vh.orderBtn1.setVisibility(View.INVISIBLE);

            vh.orderBtn2.setVisibility(View.INVISIBLE);

            vh.orderBtn3.setText("去评价");
            vh.orderBtn3.setVisibility(View.VISIBLE);
        } else {
            vh.orderState.setText("");
            vh.orderBtn1.setVisibility(View.INVISIBLE);
            vh.orderBtn2.setVisibility(View.INVISIBLE);
            vh.orderBtn3.setVisibility(View.INVISIBLE);
        }

        // One listener serves all four buttons and picks the action from the clicked view's id. It
        // repeats the display conditions above, so a change to one branch list must be made in the
        // other as well, or a visible button sends no action or the wrong one. For state 2 with
        // deliveryState 0, button 2 sends "loading" and button 3 sends "cancel".
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderBtn1 has no case, so its clicks do nothing; orderBtn4 sends "merge"
                // whatever the order's state.
                switch (v.getId()) {
                    case R.id.order_btn2:
                        // With no listener registered, taps are ignored.
                        if (recyclerViewItemClickListener != null) {
                            if (model.state == 2 && model.deliveryState == 0) {
                                // position and model are captured at bind time, so the call
                                // reports the row as it was last bound.
                                recyclerViewItemClickListener.onItemOpera("loading", position, model);
                            } else if (model.state == 2 && model.deliveryState == 1) {
                                recyclerViewItemClickListener.onItemOpera("receive", position, model);
                            } else if (model.state == 2 && model.deliveryState == 2) {
                                recyclerViewItemClickListener.onItemOpera("receive", position, model);
                            }
                        }
                        break;
                    case R.id.order_btn3:
                        if (recyclerViewItemClickListener != null) {
                            if (model.state == 2 && model.deliveryState == 0) {
                                recyclerViewItemClickListener.onItemOpera("cancel", position, model);
                            } else if (model.state == 2 && model.deliveryState == 1) {
                                recyclerViewItemClickListener.onItemOpera("pay", position, model);
                            } else if (model.state == 2 && model.deliveryState == 2) {
                                recyclerViewItemClickListener.onItemOpera("pay", position, model);
                            } else if (model.state == 3 && model.payState == 1) {
                                recyclerViewItemClickListener.onItemOpera("pay", position, model);
                            } else if (model.state == 4 && model.commentState != 1 && model.commentState != 3) {
                                recyclerViewItemClickListener.onItemOpera("comment", position, model);
                            }
                        }
                        break;
                    case R.id.order_btn4:
                        if (recyclerViewItemClickListener != null) {
                            recyclerViewItemClickListener.onItemOpera("merge", position, model);
                        }
                        break;
                }
            }
        };

        vh.orderBtn1.setOnClickListener(clickListener);
        vh.orderBtn2.setOnClickListener(clickListener);
        vh.orderBtn3.setOnClickListener(clickListener);
        vh.orderBtn4.setOnClickListener(clickListener);

    }

    /**
     * Queries City rows whose Cid equals cityId. Exactly one hit returns that city's name; none or
     * several return the given fallback text, so a duplicate Cid shows the address instead. Each
     * bound row runs two such queries.
     */
    private String getCityName(int cityId, String cityName) {
        QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
        queryBuilder.where(CityDao.Properties.Cid.eq(cityId));
        List<City> list = queryBuilder.list();
        if (list != null && list.size() == 1) {
            return list.get(0).getName();
        }
        return cityName;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.company_image)
        ImageView companyImage;
        @BindView(R.id.begin_city)
        TextView beginCity;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.order_info)
        TextView orderInfo;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.order_btn1)
        Button orderBtn1;
        @BindView(R.id.order_btn2)
        Button orderBtn2;
        @BindView(R.id.order_btn3)
        Button orderBtn3;
        @BindView(R.id.order_btn4)
        Button orderBtn4;

        ViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills every @BindView field from v, so each id listed here must
            // exist in item_shippingorder.
            ButterKnife.bind(this, v);
        }
    }

}

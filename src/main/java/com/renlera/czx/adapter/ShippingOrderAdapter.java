/*
 * Shows shipping orders as rows with order number, route, cargo summary, time and status, plus one
 * action button whose label depends on the order's state. initViewHolder inflates the row and
 * builds a ViewHolder, whose views ButterKnife fills. bindingViewHolder then writes one order into
 * the holder and attaches a shared click listener. Taps become named actions (cancel, unloading,
 * comment, merge), which are passed with the position and the order to the base class's item click
 * listener.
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
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

public class ShippingOrderAdapter extends BaseRecyclerAdapter<ShippingOrder> {
    
    public ShippingOrderAdapter(Context context, List<ShippingOrder> data) {
        super(context, data);
    }
    
    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shippingorder, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.itemView.setTag(position);
        final ShippingOrder model = mData.get(position);
        // The route and the cargo summary come from the order's nested cargo record.
        FindGoodsItem cargo=model.cargo;
        viewHolder.orderNo.setText("运单号："+model.no);
        viewHolder.beginCity.setText(cargo.originAddress);
        viewHolder.endCity.setText(cargo.targetAddress);
        // Builds the summary from whichever cargo fields are set, each followed by a slash except
        // trunkTypes. Volume and weight appear only when above zero, with 方 and 吨 as units. For
        // example, deliveryType "A", types "B", empty other strings and zero volume and weight
        // give "A/B/", so the text ends in a slash when trunkTypes is empty.
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotEmpty(cargo.deliveryType)) {
            sb.append(cargo.deliveryType).append("/");
        }
        if (StringUtils.isNotEmpty(cargo.trunkLengths)) {
            sb.append(cargo.trunkLengths).append("/");
        }
        if(StringUtils.isNotEmpty(cargo.types)){
            sb.append(cargo.types).append("/");
        }
        if (cargo.volume>0) {
            sb.append(cargo.volume).append("方").append("/");
        }
        if (cargo.weight>0) {
            sb.append(cargo.weight).append("吨").append("/");
        }
        if(StringUtils.isNotEmpty(cargo.trunkTypes)){
            sb.append(cargo.trunkTypes);
        }
        viewHolder.orderInfo.setText(sb.toString());
        viewHolder.orderTime.setText(model.addTime);
        // Three state combinations give the row a status label and a visible third button. Holders
        // are reused, so each branch sets that visibility again in case an earlier else branch hid
        // it. The else branch uses INVISIBLE, which keeps the buttons' space. Buttons one, two and
        // four are made visible nowhere in this method.
        if(model.state==2&&model.deliveryState==0){
            viewHolder.orderState.setText("待装货");
            viewHolder.orderBtn3.setText(R.string.cancel);
            viewHolder.orderBtn3.setVisibility(View.VISIBLE);
        }else if(model.state==2&&model.deliveryState==1){
            viewHolder.orderState.setText("运输中");
            viewHolder.orderBtn3.setText("确认卸货");
            viewHolder.orderBtn3.setVisibility(View.VISIBLE);
        }else if(model.state==4&&model.commentState!=1&&model.commentState!=2){
            viewHolder.orderState.setText("待评价");
            viewHolder.orderBtn3.setText("去评价");
            viewHolder.orderBtn3.setVisibility(View.VISIBLE);
        }else{
            viewHolder.orderState.setText("");
            viewHolder.orderBtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderBtn2.setVisibility(View.INVISIBLE);
            viewHolder.orderBtn3.setVisibility(View.INVISIBLE);
        }
        
        // A new listener on each bind captures this row's order and position. It replaces any
        // listener left on the recycled buttons.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()){
                    case R.id.order_btn3:
                        if (recyclerViewItemClickListener != null) {
                            // These tests repeat the ones used for the label, so the reported
                            // action matches the button's text. A state that matches none of them
                            // reports nothing.
                            if(model.state==2&&model.deliveryState==0){
                                recyclerViewItemClickListener.onItemOpera("cancel", position, model);
                            }else if(model.state==2&&model.deliveryState==1){
                                recyclerViewItemClickListener.onItemOpera("unloading", position, model);
                            }else if(model.state==4&&model.commentState!=1&&model.commentState!=2){
                                recyclerViewItemClickListener.onItemOpera("comment", position, model);
                            }
                        }
                        break;
                    // The fourth button reports merge whatever the state. Taps on buttons one and
                    // two fall to the default case and do nothing.
                    case R.id.order_btn4:
                        if (recyclerViewItemClickListener != null) {
                            recyclerViewItemClickListener.onItemOpera("merge", position, model);
                        }
                        break;
                    default: break;
                }
            }
        };
        
        viewHolder.orderBtn1.setOnClickListener(listener);
        viewHolder.orderBtn2.setOnClickListener(listener);
        viewHolder.orderBtn3.setOnClickListener(listener);
        viewHolder.orderBtn4.setOnClickListener(listener);
    }
    
    /**
     * Row views, filled by ButterKnife.bind in the constructor through the binding class of the
     * same name.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.order_no) TextView orderNo;
        @BindView(R.id.order_state) TextView orderState;
        @BindView(R.id.company_image) ImageView companyImage;
        @BindView(R.id.begin_city) TextView beginCity;
        @BindView(R.id.end_city) TextView endCity;
        @BindView(R.id.order_info) TextView orderInfo;
        @BindView(R.id.order_time) TextView orderTime;
        @BindView(R.id.order_btn1) Button orderBtn1;
        @BindView(R.id.order_btn2) Button orderBtn2;
        @BindView(R.id.order_btn3) Button orderBtn3;
        @BindView(R.id.order_btn4) Button orderBtn4;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

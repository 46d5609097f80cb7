/*
 * Shows special freight offers as rows with the offering company, route, a five-line price
 * summary, and share, message, assign and red-envelope controls. The userId given at construction
 * marks which offers belong to the current user, and on those rows the message button is hidden.
 * bindingViewHolder fills each row and attaches one listener. That listener reports the tapped
 * control as a named action, with the position and the offer, to the base class's item click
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
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialOfferAdapter extends BaseRecyclerAdapter<SpecialFreight> {
    /**
     * The current user's id, compared with each offer's user id on every bind.
     */
    int userId;
    
    public SpecialOfferAdapter(Context context, List<SpecialFreight> data, int userId) {
        super(context, data);
        this.userId = userId;
    }
    
    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_specialoffer, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.itemView.setTag(position);
        final SpecialFreight model = mData.get(position);
        // With a company, its image loads through Glide and its name becomes the title. An
        // exception from the load is printed, and the row still binds.
        if(model.company!=null) {
            try {
                Glide.with(mContext).load(model.company.imgs).apply(Constants.REQUEST_OPTIONS_NORMAL).into(viewHolder.companyImage);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            viewHolder.homeGridTitle.setText(model.company.name);
        } else {
            // Without a company, the Glide request on this recycled image view is cleared so that
            // an earlier row's image does not stay. The title is also blanked.
            Glide.with(mContext).clear(viewHolder.companyImage);
            viewHolder.homeGridTitle.setText("");
        }
        viewHolder.beginCity.setText(model.originAddress);
        viewHolder.endCity.setText(model.targetCityNames);
        // Builds one line each for bulky cargo per cubic metre, heavy cargo per tonne, truck space
        // per metre and free trucks, then the discount with no trailing newline. Values are
        // printed as they are.
        StringBuffer sb = new StringBuffer();
        sb.append("泡货："+model.volumeCargo+"元/方").append("\n");
        sb.append("重货："+model.weightCargo+"元/吨").append("\n");
        sb.append("车位："+model.trunkLength+"元/米").append("\n");
        sb.append("车辆："+model.trunkCount+"空闲").append("\n");
        sb.append("运费打折："+model.discount);
        
        viewHolder.specialInfo.setText(sb.toString());
        // The redbag flag shows when redEnvelope is non-null, and on the user's own offer of a
        // company, which may send the first one. It also takes clicks and reports "redbag".
        if(model.redEnvelope!=null || userId == model.user.userId && model.company != null){
            viewHolder.redbagFlag.setVisibility(View.VISIBLE);
        }else{
            viewHolder.redbagFlag.setVisibility(View.GONE);
        }
        // Messaging is offered only on other users' offers. Both branches set visibility because
        // holders are reused.
        if (userId == model.user.userId) {
            viewHolder.specialMessage.setVisibility(View.GONE);
        } else {
            viewHolder.specialMessage.setVisibility(View.VISIBLE);
        }
        
        // One listener per bind captures this offer and position. It ignores taps while no item
        // listener is set, and maps each of the four ids to its action name.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(recyclerViewItemClickListener!=null){
                    switch (v.getId()) {
                        case R.id.redbag_flag:
                            recyclerViewItemClickListener.onItemOpera("redbag", position, model);
                            break;
                        case R.id.special_share:
                            recyclerViewItemClickListener.onItemOpera("share", position, model);
                            break;
                        case R.id.special_message:
                            recyclerViewItemClickListener.onItemOpera("message", position, model);
                            break;
                        case R.id.special_assign:
                            recyclerViewItemClickListener.onItemOpera("assign", position, model);
                            break;
                    }
                }
            }
        };
        
        // Setting the listeners on every bind replaces the ones left from the holder's previous
        // row.
        viewHolder.specialShare.setOnClickListener(listener);
        viewHolder.specialMessage.setOnClickListener(listener);
        viewHolder.specialAssign.setOnClickListener(listener);
        viewHolder.redbagFlag.setOnClickListener(listener);
    }
    
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.company_image) ImageView companyImage;
        @BindView(R.id.home_grid_title) TextView homeGridTitle;
        @BindView(R.id.home_grid_second) TextView homeGridSecond;
        @BindView(R.id.begin_city) TextView beginCity;
        @BindView(R.id.end_city) TextView endCity;
        @BindView(R.id.special_info) TextView specialInfo;
        @BindView(R.id.redbag_flag) ImageView redbagFlag;
        @BindView(R.id.special_share) Button specialShare;
        @BindView(R.id.special_message) Button specialMessage;
        @BindView(R.id.special_assign) Button specialAssign;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

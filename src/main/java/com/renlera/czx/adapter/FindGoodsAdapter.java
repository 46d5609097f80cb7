/*
 * Lists goods postings as RecyclerView rows built from FindGoodsItem entries. For each row it
 * resolves origin and destination city names through a greenDAO city table and builds a
 * slash-separated description from the item's cargo fields. It also shows the remark, the view
 * count and the contact's avatar and nickname, and wires a phone icon that opens the dialer for
 * that contact.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.utils.StringUtils;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FindGoodsAdapter extends BaseRecyclerAdapter<FindGoodsItem> {
    private CityDao cityDao;
    private ProvinceDao provinceDao;

    public FindGoodsAdapter(Context mContext, List<FindGoodsItem> mData) {
        super(mContext, mData);
        // Both DAOs come from the DbManager session for this context. getCityName depends on
        // cityDao being set here before any bind.
        cityDao = DbManager.getDaoSession(mContext).getCityDao();
        provinceDao = DbManager.getDaoSession(mContext).getProvinceDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_findgoods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final FindGoodsItem item = mData.get(position);
        // Each end makes its own city lookup, so binding one row runs two queries. An id that is
        // not found falls back to the item's free-text address.
        viewHolder.beginCity.setText(getCityName(item.originCityId, item.originAddress));
        viewHolder.endCity.setText(getCityName(item.targetCityId, item.targetAddress));
        viewHolder.publishTime.setText(item.addTime);
        // Each present part is followed by a slash and the truck types end the text. For example,
        // deliveryType A, empty trunkLengths, types B and zero volume and weight give A/B/
        // followed by FieldUtils.noEmpty of trunkTypes with an empty default.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(item.deliveryType).append("/");
        if (!TextUtils.isEmpty(item.trunkLengths)) {
            stringBuffer.append(item.trunkLengths).append("/");
        }
        if (!TextUtils.isEmpty(item.types)) {
            stringBuffer.append(item.types).append("/");
        }
        // Volume and weight are shown only when positive, each followed by its unit character and
        // then the slash.
        if (item.volume > 0) {
            stringBuffer.append(item.volume).append("方").append("/");
        }
        if (item.weight > 0) {
            stringBuffer.append(item.weight).append("吨").append("/");
        }
        stringBuffer.append(FieldUtils.noEmpty(item.trunkTypes, ""));
        viewHolder.goodsDescribe.setText(stringBuffer.toString());
        // The remark line is collapsed when empty so the row keeps no blank space. Both branches
        // set visibility because holders are recycled.
        if (StringUtils.isNotEmpty(item.remark)) {
            viewHolder.goodsRemark.setVisibility(View.VISIBLE);
            viewHolder.goodsRemark.setText(item.remark);
        } else {
            viewHolder.goodsRemark.setVisibility(View.GONE);
        }
        // visitCount is text here. An empty or null value shows the label followed by 0.
        if (!TextUtils.isEmpty(item.visitCount)) {
            viewHolder.browsingNum.setText("浏览量" + item.visitCount);
        } else {
            viewHolder.browsingNum.setText("浏览量0");
        }
        // When there is no contact user, the pending Glide load on the recycled avatar view is
        // cleared and the name is blanked, so a previous row's contact does not remain.
        if (item.linkmanUser != null) {
            try {
                Glide.with(mContext).load(item.linkmanUser.photo).apply(Constants.REQUEST_OPTIONS).into(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.userName.setText(item.linkmanUser.nickname);
        } else {
            Glide.with(mContext).clear(viewHolder.userHeader);
            viewHolder.userName.setText("");
        }
        // The number is read when the icon is clicked, not at bind time. ACTION_DIAL only opens
        // the dialer with the number filled in and places no call. Any exception while building or
        // starting the intent is caught and printed, and the click then does nothing.
        viewHolder.callPhone.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.linkmanUser.mobile);
                intent.setData(data);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the name of the single City whose Cid equals cid. With zero rows or more than one
     * match it returns defValue, so an id absent from the table yields the item's own address
     * string.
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
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.publish_time)
        TextView publishTime;
        @BindView(R.id.call_phone)
        ImageView callPhone;
        @BindView(R.id.browsing_num)
        TextView browsingNum;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Binds visitor records to RecyclerView rows, each showing the cargo that record carries. For each
 * row it resolves the origin and target city ids to display names through local database queries,
 * builds a slash-separated cargo description from the fields that are present and loads the cargo
 * owner's avatar with Glide. It also forwards taps on the phone icon to the click listener held by
 * the base adapter. The city and province DAOs are fetched in the constructor and reused by every
 * bind.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.VisitorItem;
import com.renlera.czx.utils.StringUtils;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GoodsVisitAdapter extends BaseRecyclerAdapter<VisitorItem> {

    private CityDao cityDao;
    private ProvinceDao provinceDao;

    public GoodsVisitAdapter(Context mContext, List<VisitorItem> mData) {
        super(mContext, mData);
        cityDao = DbManager.getDaoSession(mContext).getCityDao();
        provinceDao = DbManager.getDaoSession(mContext).getProvinceDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row layout params from the parent without
        // adding it yet.
        View convertView = mInflater.inflate(R.layout.item_quotation, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);

        final VisitorItem model = mData.get(position);
        // cargo is read without a null check, so each VisitorItem must carry one.
        final FindGoodsItem mModel = model.cargo;

        // Both calls pass "" as the fallback, so an id that does not match exactly one city shows
        // as empty text.
        vh.beginCity.setText(getCityName(mModel.originCityId, ""));
        vh.endCity.setText(getCityName(mModel.targetCityId, ""));

        vh.publishTime.setText(mModel.addTime);
        // Each present part is followed by "/", except trunkTypes, which ends the text. Example:
        // deliveryType "D", types "T", weight 0 and empty trunkTypes give "D/T/".
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.isNotEmpty(mModel.deliveryType)) {
            buffer.append(mModel.deliveryType).append("/");
        }
        if (StringUtils.isNotEmpty(mModel.trunkLengths)) {
            buffer.append(mModel.trunkLengths).append("/");
        }
        if (StringUtils.isNotEmpty(mModel.types)) {
            buffer.append(mModel.types).append("/");
        }
        // Zero or negative volume and weight are left out; positive values get a unit suffix after
        // the number.
        if (mModel.volume > 0) {
            buffer.append(mModel.volume).append("方").append("/");
        }
        if (mModel.weight > 0) {
            buffer.append(mModel.weight).append("吨").append("/");
        }
        if (StringUtils.isNotEmpty(mModel.trunkTypes)) {
            buffer.append(mModel.trunkTypes);
        }
        vh.goodsDescribe.setText(buffer.toString());
        vh.goodsRemark.setText(mModel.remark);
        // With no user, the header and name are cleared so a recycled row shows nothing stale.
        if (mModel.user != null) {
            // A failed Glide call is only logged; the nickname is still set below.
            try {
                Glide.with(mContext).load(mModel.user.photo).apply(Constants.REQUEST_OPTIONS)
                        .into(vh.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh.userName.setText(mModel.user.nickname);
        } else {
            Glide.with(mContext).clear(vh.userHeader);
            vh.userName.setText("");
        }

        // The quotation time comes from the visitor record, while publishTime above comes from the
        // cargo.
        vh.quotationTime.setText(model.addTime);

        // The lambda captures this bind's position and the whole VisitorItem, not just the cargo,
        // and reports them as "phone".
        vh.phone.setOnClickListener(view -> {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemOpera("phone", position, model);
            }
        });
    }

    /**
     * The city row must match the id exactly once, otherwise nullTips is returned. Its province
     * must also match exactly once, or the bare city name is used. When the province name already
     * contains the city name, only the province name is returned. For example, province "AB" with
     * city "B" gives "AB", while province "A" with city "C" gives "AC".
     */
    private String getCityName(int id, String nullTips) {
        QueryBuilder<City> cityDaoBuilder = cityDao.queryBuilder();
        cityDaoBuilder.where(CityDao.Properties.Cid.eq(id));
        List<City> cityList = cityDaoBuilder.list();
        if (cityList != null && cityList.size() == 1) {
            City city = cityList.get(0);
            QueryBuilder<Province> queryProvince = provinceDao.queryBuilder();
            queryProvince.where(ProvinceDao.Properties.Pid.eq(city.getPid()));
            List<Province> provinceList = queryProvince.list();
            if (provinceList != null && provinceList.size() == 1) {
                Province province = provinceList.get(0);
                if (province.getName().contains(city.getName())) {
                    return province.getName();
                } else {
                    return province.getName() + city.getName();
                }
            } else {
                return city.getName();
            }
        } else {
            return nullTips;
        }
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
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_flag)
        TextView userFlag;
        @BindView(R.id.user_describe)
        TextView userDescribe;
        @BindView(R.id.cargo_price)
        TextView cargoPrice;
        @BindView(R.id.quotation_time)
        TextView quotationTime;
        @BindView(R.id.phone)
        ImageView phone;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

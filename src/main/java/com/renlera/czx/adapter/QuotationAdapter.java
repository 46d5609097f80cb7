/*
 * Shows QuotationItem entries, each a priced quote on a cargo listing, in a RecyclerView with
 * item_quotation rows. Rows are built by butterknife-bound holders. Binding fills the route, goods
 * summary, remark, publisher and quote fields from the item and its cargo. City ids become display
 * names through two local greenDAO queries, city then province, on every bind. Taps on the phone
 * icon go to the base class's recyclerViewItemClickListener with the tag "phone", the row position
 * and the item.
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
import com.renlera.czx.response.QuotationItem;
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

public class QuotationAdapter extends BaseRecyclerAdapter<QuotationItem> {

    /**
     * Both DAOs come from the same DaoSession in the constructor and are reused by every
     * getCityName call.
     */
    private CityDao cityDao;
    private ProvinceDao provinceDao;

    public QuotationAdapter(Context context, List<QuotationItem> data) {
        super(context, data);
        cityDao = DbManager.getDaoSession(context).getCityDao();
        provinceDao = DbManager.getDaoSession(context).getProvinceDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_quotation, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final int p = position;
        // The row view's tag holds its current position, so code holding the row can read back
        // which item it shows.
        mHolder.itemView.setTag(position);
        final QuotationItem model = mData.get(position);
        FindGoodsItem cargo = model.cargo;
        // The empty fallback leaves the route blank when the city id cannot be resolved.
        mHolder.beginCity.setText(getCityName(cargo.originCityId, ""));
        mHolder.endCity.setText(getCityName(cargo.targetCityId, ""));
        mHolder.publishTime.setText(cargo.addTime);
        // Each optional text part is added only when non-empty and carries its own trailing slash.
        // Example: deliveryType "A", trunkLengths and types empty, length 2, width 1, height 3,
        // trunkTypes empty gives "A/2x1x3/".
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotEmpty(cargo.deliveryType)) {
            sb.append(cargo.deliveryType);
            sb.append("/");
        }
        if (StringUtils.isNotEmpty(cargo.trunkLengths)) {
            sb.append(cargo.trunkLengths);
            sb.append("/");
        }
        if (StringUtils.isNotEmpty(cargo.types)) {
            sb.append(cargo.types);
            sb.append("/");
        }
        // A positive length selects the dimensions; otherwise the weight is shown with the ton
        // unit, e.g. weight 5 gives "5吨". The slash after this part is always added.
        if (cargo.length > 0) {
            sb.append(cargo.length);
            sb.append("x");
            sb.append(cargo.width);
            sb.append("x");
            sb.append(cargo.height);
        } else {
            sb.append(cargo.weight);
            sb.append("吨");
        }
        sb.append("/");
        if (StringUtils.isNotEmpty(cargo.trunkTypes)) {
            sb.append(cargo.trunkTypes);
        }
        mHolder.goodsDescribe.setText(sb.toString());
        mHolder.goodsRemark.setText(cargo.remark);
        // When there is no user, the avatar and name are cleared so a recycled row shows nothing
        // from its previous item.
        if (cargo.user != null) {
            //信息发布人信息
			try {
                // Load errors are caught and only printed, so the name, price and listener below
                // are still set.
                Glide.with(mContext).load(cargo.user.photo).apply(Constants.REQUEST_OPTIONS).into(mHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHolder.userName.setText(cargo.user.nickname);
        } else {
            try {
                // Clearing cancels any pending load into the recycled image view.
                Glide.with(mContext).clear(mHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHolder.userName.setText("");
        }
        mHolder.cargoPrice.setText("报价" + model.price + "元");
        mHolder.quotationTime.setText(model.addTime);
        // A new listener replaces the previous one on every bind; p and model are captured, so a
        // click reports the position and item of this bind.
        mHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clicks do nothing when no listener has been registered.
                if (recyclerViewItemClickListener != null)
                    recyclerViewItemClickListener.onItemOpera("phone", p, model);
            }
        });
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor.
     */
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

    /**
     * Returns a display name for a city id, or cityName if the id does not match exactly one city.
     * The city's pid then selects its province. If that also matches exactly one row, the province
     * name is returned alone when it already contains the city name, else province and city are
     * joined. With province "AB", city "B" the result is "AB"; with "A" and "C" it is "AC".
     * Otherwise only the city name is returned.
     */
    private String getCityName(int cid, String cityName) {
        QueryBuilder<City> cityQb = cityDao.queryBuilder();
        cityQb.where(CityDao.Properties.Cid.eq(cid));
        List<City> tempCity = cityQb.list();
        // Zero matches and duplicate matches both fall through to the fallback.
        if (tempCity != null && tempCity.size() == 1) {
            City city = tempCity.get(0);
            QueryBuilder<Province> provinceQb = provinceDao.queryBuilder();
            provinceQb.where(ProvinceDao.Properties.Pid.eq(city.getPid()));
            List<Province> tempProvince = provinceQb.list();
            if (tempProvince != null && tempProvince.size() == 1) {
                Province province = tempProvince.get(0);
                if (province.getName().contains(city.getName())) {
                    return province.getName();
                } else {
                    return province.getName() + city.getName();
                }

            } else {
                return city.getName();
            }
        }
        return cityName;
    }
}

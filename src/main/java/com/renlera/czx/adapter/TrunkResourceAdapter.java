/*
 * Fills each RecyclerView row of a vehicle-source list from a TrunkInfo: the plate number, a mark
 * line, the location, the length and type, and the user's photo loaded through Glide. For an empty
 * vehicle, the mark line adds a wanted route. Province and city ids from the routes become names
 * through greenDAO queries on the Province and City tables. Each id costs one query, run while the
 * row binds. Button taps in a row go to the base adapter's recyclerViewItemClickListener with an
 * action key ("star", "give" or "call"), the bound position and the model.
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
import com.renlera.czx.comm.CommFact;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.response.RouteInfo;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 找车-车源
 */

public class TrunkResourceAdapter extends BaseRecyclerAdapter<TrunkInfo> {
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    public TrunkResourceAdapter(Context context, List<TrunkInfo> list) {
        super(context, list);
        // Both DAOs come from the same DbManager session and must be ready before any row binds,
        // because the name lookups below query them.
        provinceDao = DbManager.getDaoSession(context).getProvinceDao();
        cityDao = DbManager.getDaoSession(context).getCityDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_trunkresource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final TrunkInfo model = mData.get(position);
        viewHolder.trunkNo.setText(CommFact.getCarNumber(model.number));
        // For an empty vehicle the line is the tags, then " 求", the origin name, "到", and then
        // each target name followed by "、". For example, tags "X" with origin city A and targets B
        // and C gives "X 求A到B、C" once the last "、" is cut.
        if (model.ifEmpty) {// 空车
            StringBuffer routes = new StringBuffer();
            routes.append(model.tags);
            if (model.routes != null && model.routes.size() > 0) {
                //有线路
                if (model.routes.get(0).originCityId != null && !model.routes.get(0).originCityId.equals("")) {
                    routes.append(" 求");
                    routes.append(getCityName(Integer.parseInt(model.routes.get(0).originCityId), ""));
                    routes.append("到");
                } else {
                    routes.append(" 求");
                    String originProvinceId = model.routes.get(0).originProvinceId;
                    routes.append(originProvinceId == null || originProvinceId.equals("") ? "" : getProvinceName(Integer.parseInt(originProvinceId), ""));
                    routes.append("到");
                }

                // Every route adds one target and one "、", even when both of its ids are empty and
                // the name part is "".
                for (RouteInfo routeInfo : model.routes) {
                    if (routeInfo.targetCityId != null && !routeInfo.targetCityId.equals("")) {
                        //到城市
                        routes.append(getCityName(Integer.parseInt(routeInfo.targetCityId), ""));
                        routes.append("、");
                    } else {
                        routes.append(routeInfo.targetProvinceId == null || routeInfo.targetProvinceId.equals("") ? "" : getProvinceName(Integer.parseInt(routeInfo.targetProvinceId), ""));
                        routes.append("、");
                    }
                }
                // 去掉末尾的顿号
                routes.setLength(routes.length() - 1);
            }
            viewHolder.trunkMark.setText(routes.toString());
        } else {
            viewHolder.trunkMark.setText(model.tags);
        }

        viewHolder.trunkNews.setText(model.location);
        StringBuffer buffer = new StringBuffer();
        // For example, length 9.6 and type "厢式" give "9.6米 厢式 ", with a trailing space.
        buffer.append(model.length).append("米").append(" ");
        buffer.append(FieldUtils.noEmpty(model.type, "")).append(" ");
        viewHolder.trunkInfo.setText(buffer.toString());
        if (model.user != null) {
            try {
                Glide.with(mContext).load(model.user.photo).apply(Constants.REQUEST_OPTIONS).into(viewHolder.userHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing the image when there is no user keeps a recycled row from showing the
            // previous item's photo or finishing its pending load.
            Glide.with(mContext).clear(viewHolder.userHeader);
        }
        // A new listener is made on each bind and captures this bind's position and model,
        // replacing the one set on the recycled buttons before.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while no item listener is set.
                if (recyclerViewItemClickListener == null) {
                    return;
                }
                int id = v.getId();
                switch (id) {
                    case R.id.add_star:
                        recyclerViewItemClickListener.onItemOpera("star", position, model);
                        break;
                    case R.id.give_bill:
                        recyclerViewItemClickListener.onItemOpera("give", position, model);
                        break;
                    case R.id.btnCall:
                        recyclerViewItemClickListener.onItemOpera("call", position, model);
                        break;
                }
            }
        };

        viewHolder.addStar.setOnClickListener(clickListener);
        viewHolder.giveBill.setOnClickListener(clickListener);
        viewHolder.mBtnCall.setOnClickListener(clickListener);

    }

    /**
     * 根据城市ID获取城市名称，查不到时返回默认值
     */
    private String getCityName(int cityId, String defaultStr) {
        // Matches on Cid and returns defaultStr unless exactly one row matches, so an unknown id
        // and a duplicated id both give the default.
        QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
        queryBuilder.where(CityDao.Properties.Cid.eq(cityId));
        List<City> cityList = queryBuilder.list();
        if (cityList != null && cityList.size() == 1) {
            return cityList.get(0).getName();
        } else {
            return defaultStr;
        }
    }

    /**
     * 根据省份ID获取省份名称，查不到时返回默认值
     */
    private String getProvinceName(int provinceId, String defaultStr) {
        // Matches on Pid with the same rule: only a single matching row gives a name, and zero or
        // several give defaultStr.
        QueryBuilder<Province> queryBuilder = provinceDao.queryBuilder();
        queryBuilder.where(ProvinceDao.Properties.Pid.eq(provinceId));
        List<Province> provinceList = queryBuilder.list();
        if (provinceList != null && provinceList.size() == 1) {
            return provinceList.get(0).getName();
        } else {
            return defaultStr;
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the generated
     * ViewBinding class for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.trunk_no)
        TextView trunkNo;
        @BindView(R.id.trunk_info)
        TextView trunkInfo;
        @BindView(R.id.trunk_mark)
        TextView trunkMark;
        @BindView(R.id.trunk_news)
        TextView trunkNews;
        @BindView(R.id.add_star)
        Button addStar;
        @BindView(R.id.give_bill)
        Button giveBill;
        @BindView(R.id.btnCall)
        View mBtnCall;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows RegularItem trucks in a RecyclerView, one item_trunkknow row each. bindingViewHolder fills
 * a row from the item's TrunkInfo and turns route ids into place names through the province and
 * city DAOs opened in the constructor. It also loads the user's avatar with Glide. Button clicks
 * in a row go to the base adapter's recyclerViewItemClickListener with an action key, the position
 * and the item; the call button instead opens the phone dialer.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.renlera.czx.response.RegularItem;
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

public class TrunkKnowAdapter extends BaseRecyclerAdapter<RegularItem> {
    /**
     * Both DAOs come from one DbManager session fetched at construction, and the name helpers
     * query them synchronously on every bind.
     */
    private CityDao cityDao;
    private ProvinceDao provinceDao;

    public TrunkKnowAdapter(Context context, List<RegularItem> data) {
        super(context, data);
        provinceDao = DbManager.getDaoSession(context).getProvinceDao();
        cityDao = DbManager.getDaoSession(context).getCityDao();
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_trunkknow, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The item view's tag holds the position this row was last bound to.
        viewHolder.itemView.setTag(position);
        final RegularItem model = mData.get(position);
        TrunkInfo trunk = model.trunk;
        viewHolder.trunkNo.setText(CommFact.getCarNumber(trunk.number));
        // Vehicles flagged ifEmpty get a mark line built from tags plus a route summary; all
        // others show the tags alone.
        if (trunk.ifEmpty) {
            StringBuffer sb = new StringBuffer();
            sb.append(trunk.tags);
            // Only the first route supplies the origin, and every route adds its destination
            // followed by 、. For tags "T" and one route from city X to city Y, the buffer becomes
            // "T 求X到Y、" and is trimmed below to "T 求X到Y".
            if (trunk.routes != null && trunk.routes.size() > 0) {
                RouteInfo route = trunk.routes.get(0);
                // When the city id is null or empty, the origin falls back to the province, and
                // with no province id either, to no name.
                if (route.originCityId == null || route.originCityId.equals("")) {
                    sb.append(" 求");
                    // Ids are parsed with Integer.parseInt before the lookup. A lookup that does
                    // not find exactly one row yields the empty default, so only the literal text
                    // around the name remains.
                    sb.append(route.originProvinceId == null || route.originProvinceId.equals("") ? "" : getProvinceName(Integer.parseInt(route.originProvinceId), ""));
                    sb.append("到");
                } else {
                    sb.append(" 求");
                    sb.append(getCityName(Integer.parseInt(route.originCityId), ""));
                    sb.append("到");
                }
                for (RouteInfo route1 : trunk.routes) {
                    // Destinations fall back the same way, city first, then province, then
                    // nothing, and the separator is appended even when the name is empty.
                    if (route1.targetCityId == null || route1.targetCityId.equals("")) {
                        sb.append(route1.targetProvinceId == null || route1.targetProvinceId.equals("") ? "" : getProvinceName(Integer.parseInt(route1.targetProvinceId), ""));
                    } else {
                        sb.append(getCityName(Integer.parseInt(route1.targetCityId), ""));
                    }
                    sb.append("、");
                }
            }
            // drop the trailing separator after the last destination
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '、') {
                viewHolder.trunkMark.setText(sb.substring(0, sb.length() - 1));
            } else {
                viewHolder.trunkMark.setText(sb.toString());
            }
        } else {
            viewHolder.trunkMark.setText(trunk.tags);
        }
        viewHolder.trunkNews.setText(trunk.location);
        StringBuffer sb1 = new StringBuffer();
        // The info line is the length followed by 米 and then the type, passed through
        // FieldUtils.noEmpty with an empty default.
        sb1.append(trunk.length).append("米 ").append(FieldUtils.noEmpty(trunk.type, "")).append(" ");
        viewHolder.trunkInfo.setText(sb1.toString());
        // The avatar is loaded only when a user is attached; without one, the reused ImageView is
        // cleared.
        if (trunk.user != null) {
            // Glide errors are caught and printed, so a failed image request does not stop the
            // rest of the row from binding.
            try {
                Glide.with(mContext)
                        .load(trunk.user.photo)
                        .apply(Constants.REQUEST_OPTIONS)
                        .into(viewHolder.userHeader);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                Glide.with(mContext).clear(viewHolder.userHeader);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A new listener is built on each bind so that it captures this row's position and model.
        // All three buttons share it, and it branches on the clicked view's id. While
        // recyclerViewItemClickListener is null no button does anything, including the dial
        // button.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewItemClickListener != null) {
                    switch (v.getId()) {
                        case R.id.get_location:
                            recyclerViewItemClickListener.onItemOpera("location", position, model);
                            break;
                        case R.id.give_goods:
                            recyclerViewItemClickListener.onItemOpera("give", position, model);
                            break;

                        case R.id.btnCall:
                            // 执行拨打电话的方法
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still places the call. Any exception while building or
                                // starting the intent is printed and swallowed.
                                intent.setData(Uri.parse("tel:" + model.user.mobile));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        };
        viewHolder.getLocation.setOnClickListener(onClickListener);
        viewHolder.giveBill.setOnClickListener(onClickListener);
        viewHolder.mBtnCall.setOnClickListener(onClickListener);
    }

    /**
     * Queries provinces by the Pid column and returns the name only when exactly one row matches.
     * No match and duplicate matches both return defValue, which every caller here passes as "".
     */
    private String getProvinceName(int cid, String defValue) {
        QueryBuilder<Province> qb = provinceDao.queryBuilder();
        qb.where(ProvinceDao.Properties.Pid.eq(cid));
        List<Province> data = qb.list();
        if (data != null && data.size() == 1) {
            return data.get(0).getName();
        }
        return defValue;
    }

    /**
     * Follows the same exactly-one-match rule as getProvinceName, against the City table's Cid
     * column.
     */
    private String getCityName(int cid, String defValue) {
        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Cid.eq(cid));
        List<City> data = qb.list();
        if (data != null && data.size() == 1) {
            return data.get(0).getName();
        }
        return defValue;
    }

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
        @BindView(R.id.get_location)
        Button getLocation;
        @BindView(R.id.give_goods)
        Button giveBill;
        @BindView(R.id.btnCall)
        View mBtnCall;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from the inflated row, so they are ready
            // before the first bind.
            ButterKnife.bind(this, view);

        }
    }
}

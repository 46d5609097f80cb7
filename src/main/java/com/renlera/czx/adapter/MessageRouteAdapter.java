/*
 * Lists routes as origin—destination place names with a cargo count, and offers an edit mode in
 * which rows get checkboxes for picking routes. Place names are looked up in local province and
 * city tables each time a row is drawn. setEdit switches mode and redraws; while editing, checkbox
 * changes record row positions in checkedIndex, and getCheckedTypes turns those positions back
 * into route ids.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.RouteBean;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageRouteAdapter extends BaseSimpleAdapter<RouteBean> {

    /**
     * Holds row positions, not ids, so the entries only stay valid while mData keeps the same
     * order and length.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();
    private boolean isEdit = false;
    /**
     * Field initializers run after super(context, data) returns, so both DAOs are fetched with the
     * context held by the base class.
     */
    private CityDao cityDao = DbManager.getDaoSession(mContext).getCityDao();
    private ProvinceDao provinceDao = DbManager.getDaoSession(mContext).getProvinceDao();
    private ListItemOperaListener listItemOperaListener;

    public MessageRouteAdapter(Context context, ArrayList<RouteBean> data) {
        super(context, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Entering edit mode starts from an empty selection; leaving it keeps the set, so
        // getCheckedTypes still works after the checkboxes are hidden.
        if (isEdit) {
            checkedIndex.clear();
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getCheckedTypes() {
        ArrayList<String> routeIds = new ArrayList<>();
        // HashSet order is not row order, so the ids come back unsorted; a position no longer
        // inside mData throws here.
        for (int position : checkedIndex) {
            routeIds.add(mData.get(position).routeId);
        }
        return routeIds;
    }

    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.listItemOperaListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_messageroute, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RouteBean routeBean = mData.get(position);
        StringBuffer sb = new StringBuffer();
        // Each end is the province name followed by the city name; an id that is empty or not
        // matched just drops out of the text.
        sb.append(getCityName(routeBean.originProvinceId, routeBean.originCityId))
                .append("—")
                .append(getCityName(routeBean.targetProvinceId, routeBean.targetCityId));
        viewHolder.routeName.setText(sb.toString());
        // Appending an empty string turns the count into text; passing the int itself would be
        // read as a string resource id.
        viewHolder.routeCount.setText(routeBean.cargoCount + "");
        if (isEdit) {
            viewHolder.editCheck.setVisibility(View.VISIBLE);
            viewHolder.routeCount.setVisibility(View.GONE);
            // detach the listener of a recycled row before restoring the checked state
            viewHolder.editCheck.setOnCheckedChangeListener(null);
            if (checkedIndex.contains(position)) {
                viewHolder.editCheck.setChecked(true);
            } else {
                viewHolder.editCheck.setChecked(false);
            }
            // Tapping the name toggles the box, which goes through the listener below and so
            // updates checkedIndex as well.
            viewHolder.routeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.editCheck.setChecked(!viewHolder.editCheck.isChecked());
                }
            });
            viewHolder.editCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedIndex.add(position);
                    } else {
                        checkedIndex.remove(position);
                    }
                }
            });
        } else {
            viewHolder.editCheck.setVisibility(View.GONE);
            viewHolder.editCheck.setOnCheckedChangeListener(null);
            viewHolder.routeName.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given a null listener, so
            // clickability is turned off explicitly afterwards.
            viewHolder.routeName.setClickable(false);
            // Outside edit mode the count is shown only for routes with cargo; a count of zero or
            // less hides it.
            if (routeBean.cargoCount > 0) {
                viewHolder.routeCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.routeCount.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Each id is queried only when it is non-empty, and a name is appended only when exactly one
     * row matches, so zero or duplicate matches add nothing. When pid and cid each match one row,
     * the result is the province and city names joined with no separator; when neither matches, it
     * is empty.
     */
    private String getCityName(String pid, String cid) {
        String nameStr = "";
        if (!TextUtils.isEmpty(pid)) {
            QueryBuilder<Province> provinceQueryBuilder = provinceDao.queryBuilder();
            provinceQueryBuilder.where(ProvinceDao.Properties.Pid.eq(pid));
            List<Province> provinces = provinceQueryBuilder.list();
            if (provinces != null && provinces.size() == 1) {
                nameStr += provinces.get(0).getName();
            }
        }
        if (!TextUtils.isEmpty(cid)) {
            QueryBuilder<City> cityQueryBuilder = cityDao.queryBuilder();
            cityQueryBuilder.where(CityDao.Properties.Cid.eq(cid));
            List<City> cities = cityQueryBuilder.list();
            if (cities != null && cities.size() == 1) {
                nameStr += cities.get(0).getName();
            }
        }
        return nameStr;
    }

    class ViewHolder {
        @BindView(R.id.edit_check)
        CheckBox editCheck;
        @BindView(R.id.route_name)
        TextView routeName;
        @BindView(R.id.route_count)
        TextView routeCount;
        @BindView(R.id.rootView)
        LinearLayout rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

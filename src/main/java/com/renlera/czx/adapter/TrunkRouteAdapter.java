/*
 * Shows a list of RouteBean items, each as one text line "origin—target". Each end is the province
 * name followed by the city name, both looked up in the greenDAO tables on every bind. Rows reuse
 * convertView and keep their holder in the view's tag.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TrunkRouteAdapter extends BaseSimpleAdapter<RouteBean> {
    /**
     * These initializers run after the super constructor returns, so they see whatever mContext
     * the base class set there.
     */
    private CityDao cityDao = DbManager.getDaoSession(mContext).getCityDao();
    private ProvinceDao provinceDao = DbManager.getDaoSession(mContext).getProvinceDao();

    public TrunkRouteAdapter(Context context, ArrayList<RouteBean> list) {
        super(context, list);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates item_trunkroute and stores its holder as the tag, and a recycled row
        // reads the holder back. Inflating with a null parent skips the layout params of the XML
        // root.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trunkroute, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RouteBean routeBean = mData.get(position);
        StringBuffer stringBuffer = new StringBuffer();

        // Province "广东" with city "广州" gives "广东广州". An origin with only a province and a target
        // with no ids give "广东—".
        String originName = getCityName(routeBean.originProvinceId, routeBean.originCityId);
        String targetName = getCityName(routeBean.targetProvinceId, routeBean.targetCityId);
        stringBuffer.append(originName).append("—").append(targetName);
        viewHolder.routeName.setText(stringBuffer.toString());
        return convertView;
    }

    /**
     * Appends the province name, then the city name. Each part is added only when its id is
     * non-empty and exactly one row matches, so missing parts drop out, and two empty ids give "".
     */
    private String getCityName(String provinceId, String cityId) {
        String result = "";
        if (!TextUtils.isEmpty(provinceId)) {
            QueryBuilder<Province> queryBuilder = provinceDao.queryBuilder();
            queryBuilder.where(ProvinceDao.Properties.Pid.eq(provinceId));
            List<Province> provinceList = queryBuilder.list();
            if (provinceList != null && provinceList.size() == 1) {
                result = result + provinceList.get(0).getName();
            }
        }
        if (!TextUtils.isEmpty(cityId)) {
            QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
            queryBuilder.where(CityDao.Properties.Cid.eq(cityId));
            List<City> cityList = queryBuilder.list();
            if (cityList != null && cityList.size() == 1) {
                result = result + cityList.get(0).getName();
            }
        }
        return result;
    }

    class ViewHolder {
        @BindView(R.id.route_name)
        TextView routeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

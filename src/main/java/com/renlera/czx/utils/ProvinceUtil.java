/*
 * Shortens Chinese province names and builds readable place names from numeric city and district
 * ids. It queries greenDAO tables: district leads to city, and city leads to province.
 */
package com.renlera.czx.utils;

import android.content.Context;

import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProvinceUtil {

    //简化省份名称，去掉“市”“省”“特别行政区”，自治区只保留前两个字
    public static String getShortProvince(String name) {
        // replace strips every 市 and 省, not only a trailing one; for example "北京市" becomes "北京".
        String short_name = name.replace("市", "")
                .replace("省", "")
                .replace("特别行政区", "");
        // "内蒙古自治区" is special-cased because the two-character rule would leave "内蒙". "广西壮族自治区"
        // ends with 自治区, so it becomes "广西".
        if (short_name.startsWith("内蒙古")) {
            short_name = "内蒙古";
        } else if (short_name.endsWith("自治区")) {
            short_name = short_name.substring(0, 2);
        }
        return short_name;
    }

    /**
     * Needs exactly one city row for cid, otherwise it returns defCity. With exactly one province
     * row for the city's pid, the result is the province name plus the city name. If the province
     * name already contains the city name, only the province name is returned; for example,
     * province "北京市" with city "北京" gives "北京市". With no unique province row, only the city name
     * is returned.
     */
    public static String getCityName(Context context, int cid, String defCity) {
        CityDao citydao = DbManager.getDaoSession(context).getCityDao();
        ProvinceDao provincedao = DbManager.getDaoSession(context).getProvinceDao();
        QueryBuilder<City> builder = citydao.queryBuilder();
        builder.where(CityDao.Properties.Cid.eq(cid));
        List<City> cityList = builder.list();
        if (cityList != null && cityList.size() == 1) {
            City city = cityList.get(0);
            QueryBuilder<Province> builder2 = provincedao.queryBuilder();
            builder2.where(ProvinceDao.Properties.Pid.eq(city.getPid()));
            List<Province> provinceList = builder2.list();
            if (provinceList != null && provinceList.size() == 1) {
                Province province = provinceList.get(0);
                if (province.getName().contains(city.getName())) {
                    return province.getName();
                }
                return province.getName() + city.getName();
            }
            return city.getName();
        }
        return defCity;
    }

    public static String getDistrictName(Context context, int did, String defCity) {
        QueryBuilder<District> build = DbManager.getDaoSession(context).getDistrictDao().queryBuilder();
        build.where(DistrictDao.Properties.Did.eq(did));
        List<District> dislist = build.list();
        if (dislist != null && dislist.size() == 1) {
            District distr = dislist.get(0);
            // If the city lookup fails, the district name is appended to defCity instead.
            return getCityName(context, distr.getCid(), defCity) + distr.name;
        }
        return defCity;
    }
}

// Stand-in for com.baidu.mapapi.search.district.DistrictSearch (map SDK, not served; the search server is
// not rebuilt): answers on the main looper. The app's region tables (com.renlera.greendao) hold names but
// no coordinates, so the rule is: the city must be a City row (a trailing 市 is ignored on both sides)
// and a given district must be a District row of that city; the only coordinates known are those of the
// system property czx.location ("lat,lng,province,city,district,street", see the LocationClient
// stand-in), so centerPt is that position when the property's city is the asked city, for the city and
// for any of its districts alike. Every other search answers a result with centerPt null. The database
// is opened with the running Application.
package com.baidu.mapapi.search.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.renlera.greendao.dao.DaoSession;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;

public class DistrictSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(final DistrictSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DistrictResult result = new DistrictResult();
                result.centerPt = center(option.cityName, option.districtName);
                listener.onGetDistrictResult(result);
            }
        });
    }

    private static LatLng center(String cityName, String districtName) {
        String setting = System.getProperty("czx.location");
        if (TextUtils.isEmpty(setting))
            return null;
        String[] parts = setting.split(",", -1);
        if (parts.length < 4 || !shortName(parts[3].trim()).equals(shortName(cityName)))
            return null;
        DaoSession session = DbManager.getDaoSession(application());
        for (City city : session.getCityDao().loadAll()) {
            if (!shortName(city.getName()).equals(shortName(cityName)))
                continue;
            boolean known = TextUtils.isEmpty(districtName);
            for (District district : session.getDistrictDao().loadAll()) {
                if (district.getCid() == city.getCid() && district.getName().equals(districtName))
                    known = true;
            }
            if (known)
                return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        }
        return null;
    }

    private static String shortName(String name) {
        return name != null && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

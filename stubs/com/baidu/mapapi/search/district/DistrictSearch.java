// Stand-in for com.baidu.mapapi.search.district.DistrictSearch (map SDK, not served; the search server is
// not rebuilt): answers on the main looper. The city must be a City row of the app's region tables
// (com.renlera.greendao; a trailing 市 is ignored on both sides) and a given district a District row of
// that city. The tables hold names only, so the centre comes from the region data the backend stand-in
// serves (backend/area.json, the list the tables were filled from, which gives each city and district
// its centre): the district's centre when one is asked for, else the city's. An unknown place answers a
// result with centerPt null. The database is opened with the running Application. SuggestionSearch
// matches cities and opens the database through the same helpers.
package com.baidu.mapapi.search.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlera.greendao.dao.DaoSession;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;

import backend.StartRoutes;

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

    /** Drops a request not yet answered and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static LatLng center(String cityName, String districtName) {
        DaoSession session = DbManager.getDaoSession(application());
        for (City city : session.getCityDao().loadAll()) {
            if (!shortName(city.getName()).equals(shortName(cityName)))
                continue;
            if (TextUtils.isEmpty(districtName))
                return centre(city.getCid(), null);
            for (District district : session.getDistrictDao().loadAll()) {
                if (district.getCid() == city.getCid() && district.getName().equals(districtName))
                    return centre(city.getCid(), districtName);
            }
        }
        return null;
    }

    /** The centre of the city (or of its named district) in the region data. */
    private static LatLng centre(int cityId, String districtName) {
        try {
            for (JsonElement province : StartRoutes.regions().getAsJsonArray()) {
                for (JsonElement cityElement : province.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = cityElement.getAsJsonObject();
                    if (city.get("id").getAsInt() != cityId)
                        continue;
                    if (districtName == null)
                        return latLng(city);
                    for (JsonElement district : city.getAsJsonArray("districts")) {
                        if (district.getAsJsonObject().get("name").getAsString().equals(districtName))
                            return latLng(district.getAsJsonObject());
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static LatLng latLng(JsonObject place) {
        return new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    public static String shortName(String name) {
        return name != null && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    public static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

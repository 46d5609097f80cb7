// Stand-in for com.baidu.mapapi.search.sug.SuggestionSearch (map SDK, not served; the search server is not
// rebuilt): answers on the main looper from the app's own region tables (com.renlera.greendao), never
// from a fixed list. The option's city is matched by name against the City table (a trailing 市 is
// ignored on both sides); the suggestions are that city itself when its name contains the keyword
// (district "") and each of its District rows whose name contains the keyword (district = its name).
// An unknown city gives no suggestions. The database is opened with the running Application.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.district.DistrictSearch;
import com.renlera.greendao.dao.DaoSession;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(final SuggestionSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSuggestionResult(new SuggestionResult(suggest(option.city, option.keyword)));
            }
        });
    }

    /** Drops a request not yet answered and the listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static List<SuggestionResult.SuggestionInfo> suggest(String cityName, String keyword) {
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        DaoSession session = DbManager.getDaoSession(DistrictSearch.application());
        List<District> districts = session.getDistrictDao().loadAll();
        for (City city : session.getCityDao().loadAll()) {
            if (!DistrictSearch.shortName(city.getName()).equals(DistrictSearch.shortName(cityName)))
                continue;
            if (city.getName().contains(keyword))
                infos.add(info(city.getName(), ""));
            for (District district : districts) {
                if (district.getCid() == city.getCid() && district.getName().contains(keyword))
                    infos.add(info(district.getName(), district.getName()));
            }
        }
        return infos;
    }

    private static SuggestionResult.SuggestionInfo info(String key, String district) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = key;
        info.district = district;
        return info;
    }
}

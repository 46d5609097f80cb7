/*
 * Copies a parsed province, city and district tree into three greenDAO tables on the IntentService
 * worker thread. The DAOs are fetched once in onCreate, before any intent is handled;
 * onHandleIntent flattens the tree and inserts each table in turn.
 */
package com.renlera.czx.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renlera.czx.model.CityBean;
import com.renlera.czx.model.DistrictBean;
import com.renlera.czx.model.ProvinceBean;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;

import java.util.ArrayList;

public class SaveCitiesService extends IntentService {
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;

    public SaveCitiesService() {
        super("savecities");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The extra "intent_object" must hold the list, or the loop below has nothing to iterate.
        ArrayList<ProvinceBean> provinceBeans = intent.getParcelableArrayListExtra("intent_object");
        ArrayList<Province> provinces = new ArrayList<>();
        ArrayList<City> cities = new ArrayList<>();
        ArrayList<District> districts = new ArrayList<>();
        for (ProvinceBean province : provinceBeans) {
            provinces.add(province.toTableProvince());
            for (CityBean city : province.cities) {
                // Parent ids are passed down so each row keeps its links: one province with two
                // cities of three districts each yields 1, 2 and 6 rows.
                cities.add(city.toTableCity(province.id));
                for (DistrictBean district : city.districts) {
                    districts.add(district.toTableDistrict(province.id, city.id));
                }
            }
        }
        // Each insertInTx runs its own transaction, so a failure in a later table leaves earlier
        // tables already written.
        provinceDao.insertInTx(provinces);
        cityDao.insertInTx(cities);
        districtDao.insertInTx(districts);
    }
}

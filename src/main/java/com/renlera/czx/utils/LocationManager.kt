/*
 * Matches places against the local city and district tables. getLocationInfo reads a Baidu
 * location saved as JSON under "baidu_location", strips the province and city suffixes, then finds
 * the city by name and the district by name within that city. getCityName finds a city by id. A
 * lookup that fails or is ambiguous gives null or the fallback name.
 */
package com.renlera.czx.utils

import android.content.Context

import com.baidu.location.BDLocation
import com.renlera.greendao.dao.CityDao
import com.renlera.greendao.dao.DistrictDao
import com.renlera.greendao.db.DbManager

object LocationManager {
    fun getLocationInfo(context: Context): Location? {
        //百度
        val bdLocation = SharedPref(context).getJsonInfo("baidu_location", BDLocation::class.java)
        if (bdLocation != null) {
            // The suffixes are removed so the names can match the table. The stripped province
            // name is returned as is, but the city name comes from the table row.
            val province = bdLocation.province.replace("省", "")
            val cityName = bdLocation.city.replace("市", "")
            val district = bdLocation.district
            //先找城市信息
            val cityDao = DbManager.getDaoSession(context).cityDao
            val cityBuilder = cityDao.queryBuilder()
            cityBuilder.where(CityDao.Properties.Name.eq(cityName))
            val cityList = cityBuilder.list()
            // Exactly one match is needed: no row, or several cities with the same name, ends the
            // lookup with null.
            if (cityList != null && cityList.size == 1) {
                val city = cityList[0].name
                val cityId = cityList[0].cid
                //再找区县信息
                val districtDao = DbManager.getDaoSession(context).districtDao
                val districtBuilder = districtDao.queryBuilder()
                // Filtering by cid as well as by name keeps out districts of the same name in
                // other cities.
                districtBuilder.where(DistrictDao.Properties.Name.eq(district), DistrictDao.Properties.Cid.eq(cityList[0].cid))
                val districtList = districtBuilder.list()
                //匹配成功
                if (districtList != null && districtList.size == 1) {
                    return Location(lat = bdLocation.latitude,
                            long = bdLocation.longitude,
                            province = province,
                            city = city,
                            district = districtList[0].name,
                            provinceId = cityList[0].pid,
                            cityId = cityId,
                            districtId = districtList[0].did,
                            address = "${cityList[0].name}${districtList[0].name}${if (bdLocation.address != null) bdLocation.address.street else ""}")
                }
            }
        }
        return null
    }

    fun getCityName(context: Context, cityId: Int, default: String?): String {
        val cityDao = DbManager.getDaoSession(context).cityDao
        val cityBuilder = cityDao.queryBuilder()
        cityBuilder.where(CityDao.Properties.Cid.eq(cityId))
        val cityList = cityBuilder.list()
        if (cityList != null && cityList.size == 1) {
            return cityList[0].name
        }
        // When no single city has this id, returns default, or an empty string if default is null.
        return default ?: ""
    }

    data class Location(val lat: Double,
                        val long: Double,
                        val province: String,
                        val city: String,
                        val district: String,
                        val provinceId: Int,
                        val cityId: Int,
                        val districtId: Int,
                        val address: String)
}

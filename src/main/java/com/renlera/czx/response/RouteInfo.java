/*
 * Describes one route from an origin to a target at province, city and district level, with all
 * ids and names held as Strings.
 */
package com.renlera.czx.response;

public class RouteInfo {

    public String routeId;
    public String type;
    public String trunkId;
    public String companyId;
    public String originProvinceId;
    public String originProvinceName;
    public String targetProvinceId;
    public String targetProvinceName;
    public String originCityId;
    public String originCityName;
    public String targetCityId;
    public String targetCityName;
    public String originDistrictId;
    public String originDistrictName;
    public String targetDistrictId;
    public String targetDistrictName;
    public String originAddress;
    public String targetAddress;
    /**
     * The only numeric field; every id here, including routeId, is a String.
     */
    public int cargoCount;
}

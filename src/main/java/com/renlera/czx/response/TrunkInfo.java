/*
 * Holds one truck's data with its owner UserInfo, a Parcelable DriverContact and its RouteInfo
 * routes. The verification flags are Strings, while the photo, empty and favorite flags are
 * booleans.
 */
package com.renlera.czx.response;

import java.util.List;

public class TrunkInfo {

    public int trunkId;
    public String targetCityId;
    public String originCityId;
    public String ifVehicle;    // 是否认证车辆
    public String vehicleImg;
    public String ifDriving;
    public String drivingImg;
    public String roadTransportNumber;
    public String trailerNumber;
    public String tags;
    public String ifRealname; // 是否实名认证(0否1是)
    public String state;
    public String addTime;
    public String lat;
    public String lng;
    public String address;
    public String updateTime;
    public UserInfo user;
    public DriverContact driver;
    /**
     * Starts null rather than empty, unlike Company.routes.
     */
    public List<RouteInfo> routes;
    public String roadTransportNumberImg; // 路运单号图片
    public String trailerVehicleImg; // 挂车照片
    public String endTime;
    public String startTime;
    public String number; // 车牌号
    public String type; // 车类型id
    /**
     * These are doubles, so they default to 0.0 when absent.
     */
    public double length; // 车长类型id
    public double weight; // 载重类型id
    public String location; // 最新地址
    public String photoImg;
    public boolean ifPhoto;
    public boolean ifEmpty;
    public boolean ifFavorite;
}

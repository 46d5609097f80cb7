/*
 * Driver and vehicle verification payload covering identity, location, plate and licence images,
 * route cities, vehicle type and size, and availability times. toString turns it into JSON through
 * Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class DriverVerifyRequest {
    /**
     * 真实姓名
     */
    public String name;
    /**
     * 司机手机
     */
    public String mobile;
    /**
     * 备用手机
     */
    public String spareMobile;
    /**
     * 微信
     */
    public String weixin;
    /**
     * 地址
     */
    public String address;
    /**
     * 位置
     */
    public String location;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 照片
     */
    public String photoImg;

    /**
     * 车牌号
     */
    public String number;
    /**
     * 出发城市
     */
    public int originCityId;
    /**
     * 到哪个市
     */
    public int targetCityId;
    /**
     * 标签1，多个用逗号分隔
     */
    public String tags;
    /**
     * 运输车牌号
     */
    public String roadTransportNumber;
    /**
     * 运输车牌号照片
     */
    public String roadTransportNumberImg;
    /**
     * 挂车牌号
     */
    public String trailerNumber;
    /**
     * 挂车车牌照片
     */
    public String trailerVehicleImg;
    /**
     * 行驶证照片
     */
    public String drivingImg;
    /**
     * 状态，1 车证都是自己， 2车证都不是自己
     */
    public int state;
    /**
     * 车类型
     */
    public String type;
    /**
     *车长
     */
    public double length;
    /**
     * 载重
     */
    public double weight;
    /**
     * 何时开始的时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 车辆照片
     */
    public String vehicleImg;

    /**
     * The primitive fields lng, lat, originCityId, targetCityId, state, length and weight are
     * always written, so an unset one is sent as 0 rather than omitted. Null strings such as tags
     * or startTime are dropped under Gson's defaults.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

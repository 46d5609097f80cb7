/*
 * Special freight offer payload: origin, target cities sent as id and name strings, vehicle length
 * and count, an end time, cargo volume and weight, a route list and fee flags. toString turns it
 * into JSON through Gson.
 */
package com.renlera.czx.request;

import com.renlera.czx.model.RouteBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SpecialFreightRequest {
    /**
     * 发布货源的公司
     */
    public String companyId;
    /**
     * 开始地城市ID
     */
    public String originCityId;
    /**
     * 起始地
     */
    public String originAddress;

    /**
     * 目的地城市ids
     */
    public String targetCityIds;
    /**
     * 目的地城市名字
     */
    public String targetCityNames;

    /**
     * 车辆ID
     */
    public String trunkId;
    /**
     * 车辆长度
     */
    public double trunkLength;
    /**
     * 车辆数量
     */
    public int trunkCount;
    /**
     * 有效期
     */
    public String endTime;
    /**
     * 体积
     */
    public double volumeCargo;
    /**
     * 重量
     */
    public double weightCargo;
    /**
     * 路线
     */
    public ArrayList<RouteBean> routes = new ArrayList<>();

    /**
     * 接单费
     */
    public boolean ifPickUpFee;
    /**
     * 配送费
     */
    public boolean ifDeliveryFee;
    /**
     * 装卸费
     */
    public boolean ifSlottingFee;
    /**
     * 是否月结
     */
    public boolean ifMonthlyStatement;
    /**
     * 其他费用自定义（逗号分隔）
     */
    public String discount;
    /**
     * 备注
     */
    public String remark;

    /**
     * Primitive numbers and the fee booleans are always written, as 0 or false when unset. The
     * routes list starts empty, so it appears as an empty array, and null strings are dropped.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

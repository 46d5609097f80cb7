/*
 * Company-profile edit payload that toString turns into JSON through Gson. Plain string fields sit
 * alongside a routes list of RouteBean entries, which Gson writes as a nested JSON array.
 */
package com.renlera.czx.request;

import com.renlera.czx.model.RouteBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CompanyEditRequest {
    public String name;
    public String businessLicenseImg;
    public String address;
    public String linkman;
    public String phone;
    public String mobile;
    public String sparePhone;
    public String logo;
    public String imgs;
    public String parentId;
    public String mainBusiness;
    public String website;
    public String routeDescription;
    public String routeDescription2;
    /**
     * 公司微信
     */
    public String companyWeixin;
    public String professionIds;

    /**
     * 收货地址
     */
    public String deliveryAddress;
    /**
     * 区域id
     */
    public String deliveryDistrictId;
    /**
     * 区域名字
     */
    public String deliveryDistrictName;
    /**
     * 城市id
     */
    public String deliveryCityId;
    /**
     * 城市名字
     */
    public String deliveryCityName;
    /**
     * 省份id
     */
    public String deliveryProvinceId;
    /**
     * 省份名字
     */
    public String deliveryProvinceName;
    /**
     * 路线
     */
    public ArrayList<RouteBean> routes = new ArrayList<>();
    /**
     * 视频
     */
    public String video;

    /**
     * The routes list starts empty rather than null, so callers can add to it directly, and an
     * untouched list comes out as an empty array instead of being dropped. Null strings are
     * skipped under Gson's defaults.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

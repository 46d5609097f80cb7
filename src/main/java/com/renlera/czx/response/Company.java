/*
 * Holds a company's profile as plain public fields, nesting its owner UserInfo, its Profession
 * list and its RouteBean routes. There is no logic, so values stay exactly as set by whoever fills
 * them. Many flags and counts are Strings rather than numbers or booleans, so callers must parse
 * them.
 */
package com.renlera.czx.response;

import com.renlera.czx.model.RouteBean;

import java.util.ArrayList;

public class Company {

    public int companyId;
    public String name;
    public String address;
    public String phone;
    public String fullname;
    public String linkman;
    public String mobile;
    public String type;
    public String deliveredSize;
    public String completedSize;
    public String category;
    public String weixin;
    public String description;
    public String businessLicenseImg;
    public String businessLicenseAddress;
    public String creditCode;
    public String transportCertficateImg;
    public String transportCertficate;
    public String idCard;
    public String idCardImg;
    public String idCardImg2;
    public String imgs;
    public UserInfo user;
    public String ifCompany; // 公司审核状态(0:未开始1:未通过2:已通过[通过后userCompany表才有数据]3:等待中)
    public String ifTop;
    public String sparePhone;
    public String companyWeixin;
    public boolean ifFavorite;
    public String logo;
    public String position;
    public String visitCount;
    public String shareCount;
    public String favoriteCount;
    public String video;
    public String lng;
    public String lat;
    /**
     * Unlike lng and lat, which are Strings, distance is a double and defaults to 0 when unset.
     */
    public double distance;
    /**
     * These are boxed Integers, so the ids can be null, whereas an int would default to 0.
     */
    public Integer deliveryProvinceId;
    public Integer deliveryCityId;
    public Integer deliveryDistrictId;
    public String deliveryProvinceName;
    public String deliveryCityName;
    public String deliveryDistrictName;
    public String deliveryAddress;
    /**
     * 主场航线信息
     */
    public String routeDescription;
    /**
     * 客场主营业务信息
     */
    public String routeDescription2;
    /**
     * Starts null, unlike routes, so readers must null-check it.
     */
    public ArrayList<Profession> professions;

    /**
     * Initialised to an empty list, so a newly constructed Company has non-null routes unless the
     * field is reassigned.
     */
    public ArrayList<RouteBean> routes = new ArrayList<>();

    public String bankName;
    public String bankAccount;
    public String legalPerson;
    /**
     * 是否推荐（0，否 1,是）
     */
    public String ifField;
    public String mainBusiness;
    public String ifRealname;
    public int state;
    public String trackingPhone;
    public String website;
    public String addTime;
    public String updateTime;
}

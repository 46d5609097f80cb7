/*
 * Plain data holder for one cargo listing: company and three user references, origin and target
 * locations, goods dimensions, loading and unloading details, price, payment and counters. Its
 * only logic derives two payment-related flags from invoiceType and payment.
 */
package com.renlera.czx.model;

import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;

public class FindGoodsItem {

    public int cargoId;
    public String category;
    public Company company;
    public String deliveryType;
    
    public double price;
    public int quantity;
    public double weight,length,width,height,volume;

    public String trunkTypes,trunkLengths;
    public int loadingCount;
    public String loadingTime;
    public String loadingType;
    public int unloadingCount;
    public String unloadingTime;
    public String unloadingType;

    public String imgs;
    
    public String payment;
    public String payRemark;
    public String remark;
    public String ifRepeat;
    public boolean ifOften;
    public boolean ifRival;//资源私有
    public int state;
    
    public String types;//        谁可见

    public int invoiceType;//        开票类型

    public String addTime;
    public String updateTime;
    public String visitCount,favoriteCount,shareCount;
    public UserInfo user;//        发货人用户信息
    public UserInfo linkmanUser;//        联系人用户信息
    public UserInfo assignUser;//        指定承运商用户信息
    
    public int originProvinceId,originCityId;
    public String originDistrictId;
    public double originLat,originLng;
    public String originProvince,originCity,originDistrict;
    public String originName,originPhone,originAddress;

    public int targetProvinceId,targetCityId;
    public String targetDistrictId;
    public double targetLat,targetLng;
    public String targetProvince,targetCity,targetDistrict;
    public String targetName,targetPhone,targetAddress;

    /**
     * True only when invoiceType is exactly 1.
     */
    public boolean isPlatInvoiceType() {
        return invoiceType == 1;
    }
    /**
     * Requires both invoiceType 1 and a payment equal to the literal "在线支付"; a null payment gives
     * false. For example, invoiceType 1 with that payment gives true, while invoiceType 2 with the
     * same payment gives false.
     */
    public boolean shouldInputMoveCost() {
        return isPlatInvoiceType() && "在线支付".equals(payment);
    }
}

/*
 * Cargo-publishing payload that callers fill, check with isNotNull and send as JSON through
 * toString. isNotNull walks the required items in a fixed order and returns the prompt for the
 * first missing one, or null once all checks pass, so only one message shows at a time. Custom
 * items travel in the cargoItems list as a nested array.
 */
package com.renlera.czx.request;

import android.text.TextUtils;

import com.renlera.czx.model.CargoItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能：发布货源请求体
 */
public class PublishGoodsRequest {
    public String types;
    public int quantity;
    public double length;
    public double width;
    public double height;
    public double weight;
    public double volume;
    public int linkmanUserId;
    public String originName;
    public String originPhone;
    public double originLat;
    public double originLng;
    public String originAddress;
    public String originProvinceId;
    public String originProvinceName;
    public String originCityId;
    public String originCityName;
    /**
     * Stays false until set; when category is "短驳货源", isNotNull needs this and targetHasDetail to
     * be true.
     */
    public boolean originHasDetail = false;
    public String targetName;
    public String targetPhone;
    public double targetLat;
    public double targetLng;
    public String targetAddress;
    public String targetProvinceId;
    public String targetProvinceName;
    public String targetCityId;
    public String targetCityName;
    public double price;
    public boolean targetHasDetail = false;
    public String payment;
    public String remark;
    public String imgs;
    public String payRemark;
    /**
     * 原单ID(相同货源)
     */
    public String shippingOrderIds;
    /**
     * trunk-货源拥有的车长id -原始货源，相同车长推荐
     */
    public String trunkLengths;
    /**
     * trunk-货源的等级 -原始货源，相同车长推荐
     */
    public String trunkTypes;
    /**
     * 是否有拒绝车队
     */
    public boolean ifRival;
    /**
     * 是否有复制原单
     */
    public boolean ifRepeat;

    /**
     * 大件货源/短驳货源
     */
    public String category;
    /**
     * 是否常用货源
     */
    public boolean ifOften;
    /**
     * 目的地区域ID
     */
    public String targetDistrictId;
    /**
     * 目的地区域名字
     */
    public String targetDistrictName;
    /**
     * 起始地区域ID
     */
    public String originDistrictId;
    /**
     * 起始地区域名字
     */
    public String originDistrictName;

    /**
     * 业务员客户ID
     */
    public int companyId;

    /**
     * 其他自定义字段
     */
    public ArrayList<CargoItem> cargoItems = new ArrayList<>();
    /**
     * 0：不需要，1：专用发票，2：增值发票
     */
    public int invoiceType = -1;

    public String loadingType;
    public String loadingTime;
    public int loadingCount;
    public String unloadingType;
    public String unloadingTime;
    public int unloadingCount;

    /**
     * If this is empty, isNotNull returns the vehicle length and type prompt.
     */
    public String deliveryType;

    public boolean originAuthLocation = false;

    /**
     * 判断必填项是否填写
     * @return 未填写项的提示语，全部填写时为null
     */
    public String isNotNull() {

        // Checks run from top to bottom and the first failure wins: if both originAddress and
        // types are empty, only the departure prompt comes back.
        if (TextUtils.isEmpty(originAddress)) {
            return "请选择出发地";
        }
        if (TextUtils.isEmpty(targetAddress)) {
            return "请选择目的地";
        }
        // Detailed addresses are required only for the "短驳货源" category; calling equals on the
        // constant also handles a null category.
        if ("短驳货源".equals(category) && !originHasDetail) {
            return "请输入出发地详细地址";
        }
        if ("短驳货源".equals(category) && !targetHasDetail) {
            return "请输入目的地详细地址";
        }

        if (TextUtils.isEmpty(deliveryType)) {
            return "请选择车长车型";
        }

        if (TextUtils.isEmpty(types)) {
            return "请选择货物类型";
        }

        // -1 is the field's starting value, so this check fires until a caller picks an invoice
        // type.
        if (invoiceType == -1) {
            return "请选择是否需要开票";
        }
        // Both origin city and province ids must be non-null and non-empty, otherwise the caller
        // gets the company-address hint.
        if((originCityId==null||originCityId.equals(""))||originProvinceId==null|| originProvinceId.equals("")){
            return "起始地城市错误，如果是公司地址，请联系管理员查看公司地址是否缺少省份、城市ID";
        }
        // Size rules apply only to "大件货源". For example, length 2, width 1 and height 0 return the
        // dimensions prompt, and with all three set but weight 0 the same prompt comes back.
        if ("大件货源".equals(category)) {
            if (height == 0 || width == 0 || length == 0) {
                return "请填写货物长宽高及重量";
            } else if (weight==0){
                return "请填写货物长宽高及重量";
            }else if(weight == 0&&volume == 0){
                return "请填写货物体积/重量";
            }
        }
        // Null means every required item is present.
        return null;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

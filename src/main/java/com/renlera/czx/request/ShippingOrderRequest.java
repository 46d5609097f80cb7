/*
 * Shipping-order payload covering origin and target addresses, prices and payment states, transfer
 * details, and merge and delivery flags, turned into JSON by toString through Gson. Its fields mix
 * boxed numbers, BigDecimal amounts and a LocalDateTime. Each is an object type, so any field left
 * unset stays null and is skipped by Gson's default output.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class ShippingOrderRequest {
    /**
     * Boxed ids let a missing id stay null and drop out of the JSON instead of being sent as 0.
     */
    public Integer userId;

    public Integer companyId;

    public Integer trunkId;

    public Integer cargoId;

    public String shippingType;

    public String shippingName;

    /**
     * This field is private but still serialized, because Gson reads private fields by reflection
     * just like public ones.
     */
    private String shoppingIdeas;

    private String shippingStyle;
    /**
     * 发货单号
     */
    public String no;

    public String shippingOrderIds;
    /**
     * 发货方和送货方的关系类型 （一发多，多发一，一对一。。。）
     */
    public Integer state;

    public Integer synState;

    /**
     * BigDecimal amounts are written as JSON numbers that keep their exact decimal value, unlike
     * the Double prices.
     */
    private BigDecimal toPay;

    public String shippingNumber;

    public String shippingPhone;

    public Double returnPrice;

    /**
     * A Double rather than a double, so a price left unset is omitted instead of sent as 0.
     */
    public Double price;

    public Integer payState;

    private String paymentMethod;

    public Double paiedPrice;

    public Double paiedReturnPrice;

    public Integer returnPayState;
    /**
     * 发货物流
     */
    public Integer shippingCompanyId;
    /**
     * 是否月结
     */
    public Boolean ifMonthlyStatement;

    private BigDecimal deliveryFee;
    /**
     * 备注
     */
    private String remark;
    /**
     * 附件
     */
    public String receipt;
    /**
     * 回单数量
     */
    private Integer receiptNumber;

    public LocalDateTime shipTime;

    /**
     * 付款金额
     */
    private BigDecimal byCash;

    /**
     * 提货地址
     */
    public String originAddress;

    public Double originLat;

    public Double originLng;
    /**
     * 起始地城市名字
     */
    private String originCityName;
    /**
     * 起始地城市ID
     */
    private Integer originCityId;
    /**
     * 起始地区域名字
     */
    private String originDistrictName;
    /**
     * 起始地区域ID
     */
    private Integer originDistrictId;
    /**
     * 起始地省份名字
     */
    private String originProvinceName;
    /**
     * 起始地省份ID
     */
    private Integer originProvinceId;

    public String originName;

    public String originPhone;

    /**
     * 收货地址
     */
    public String targetAddress;

    public Double targetLat;

    public Double targetLng;
    /**
     * 目的地城市名字
     */
    private String targetCityName;
    /**
     * 目的地城市ID
     */
    private Integer targetCityId;
    /**
     * 目的地区域名字
     */
    private String targetDistrictName;
    /**
     * 目的地区域ID
     */
    private Integer targetDistrictId;
    /**
     * 目的地省份名字
     */
    private String targetProvinceName;
    /**
     * 目的地省份ID
     */
    private Integer targetProvinceId;

    public String targetName;

    public String targetPhone;
    /**
     *  回单状态   未收到：0，卖方录入，买方未确认: 1，买方确认：2
     */
    public Integer commentState;
    /*
    * 发货单id
    * */
    public String fromShippingOrderIds;

    public Integer mergeId;
    /*
    * 是否需要送货
    * */
    public Boolean ifDelivery;
    /*
    * 送货方
    * */
    public Integer deliveryState;
    /*
    * 是否发送成功
    * */
    public Boolean enabled;
    /*
    * 是否合并成功
    * */
    public Boolean ifMerge;
    /**
     * 送货单ID
     */
    public Integer deliveryOrderId;
    /**
     * The transfer fields describe the hand-off point, its contact, price and payment state; they
     * stay null unless a caller fills them in.
     */
    public String transferAddress;
    public Double transferLat;
    public Double transferLng;
    public Integer transferPayState;
    public Double transferPrice;
    public Double paiedTransferPrice;
    public String transferLinkman;
    public String transferPhone;
    public Integer transferCompanyId;//转货公司ID
    public String deliveryType;//是否提货上门
    public Double deposit;
    /**
     * 运费优惠
     */
    private BigDecimal rebate;
    /**
     * 付款金额是否含保险
     */
    private BigDecimal insured;
    private BigDecimal deliveryCharges;
    /**
     * 保险费
     */
    private BigDecimal premium;
    private String cashback;//返现方式
    private BigDecimal cashbackMoney;//返现金额
    public Double onlinePrice;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

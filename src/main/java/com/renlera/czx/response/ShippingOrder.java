/*
 * Holds one shipping order that joins cargo, user, companies, truck and driver, with price fields
 * and several state codes stored as ints or strings.
 */
package com.renlera.czx.response;

import com.renlera.czx.model.FindGoodsItem;

/**
 * 用户运单
 */
public class ShippingOrder {

    public int shippingOrderId;
    public FindGoodsItem cargo;
    public UserInfo user;
    public Company company;
    public TrunkInfo trunk;
    public DriverItem driver;
    public String ifMonthlyStatement; // 是否是月结订单(0否1是)
    public int state; // 0:运单待确认;1:运单进行中;2:运单待发布;3:运单已发布待接受;4:已被竞价
    /**
     * The price fields are doubles, so sums and differences of them can carry binary rounding
     * error.
     */
    public double price; // 运费价格
    public double onlinePrice; // 在线支付价格
    public double paiedPrice; // 已付款价格
    public double deposit; // 定金
    public String receipt; // 送货单
    public int deliveryState;// 交付状态(0:待确认1:进行中2:已完成REFUSED:拒绝)
    public int payState; // 付款状态(0:未付款1:部分付款2:订单完成)
    public String addTime;
    public String updateTime;
    public int commentState; // 0(未评论) 1(已评论)
    public Company shippingCompany;
    public String no; // 订单编号
    public String ifMerge; // 是否拼货（0,否 1,是）

}

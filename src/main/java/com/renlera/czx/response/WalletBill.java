package com.renlera.czx.response;

/**
 * 钱包账单
 */

public class WalletBill {

    public int billId;
    /**
     * type and category hold the listed digit codes as Strings, so compare them as strings.
     */
    public String type; // 0:充值;1:消费;2:(转)赠送;3:(转)退款;4:结算充提;5:后台充值/扣款;6:(转)过户;7:居间返现
    public String category; // 0:实时充值;1:后台充值;2:订单付款;3:居间返现;4:订单退款;5:专线结算;6:产品运费付款;7:产品运费退款
    /**
     * outlay, receive and balance are Strings. Parse them before any arithmetic.
     */
    public String outlay;// 支出
    public String receive;// 收入
    public String no; // 订单编号
    public String balance;// 余额
    public int state;//状态(0:提现申请中 1:提现审核通过 2:提现审核未通过)
    public String addTime;
    public String updateTime;
    public String payment;//是否提现:11:提现;10:充值
    public String orderType;//1: 运单(不包括物流专线); 2：专线（包括居间返现，专线充提）
    public String orderNo;//运单的juziNo;
    public String remark;//备注

}

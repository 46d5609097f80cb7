/*
 * Holds one account's money figures as doubles, including balances and the used, frozen and
 * invoicing amounts.
 */
package com.renlera.czx.response;

public class UserMoney {

    public int moneyId;
    public double balance;
    public double used;
    public double invoicing;
    public double uninvoice;
    public double frozen;
    public String addTime;
    public String updateTime;
    public double specialBalance; // 特价券余额信息
    public double warningBalance; // 预警余额
    public double specialUsed; // 优惠券使用金额
}

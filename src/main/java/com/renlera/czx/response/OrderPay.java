/*
 * Holds one payment record, with amounts as doubles, an int state flag and string identifiers
 * including a callback.
 */
package com.renlera.czx.response;

public class OrderPay {

    public String callback;
    public int payId;
    public String type;
    public String no;
    public String account;
    public String payment;
    public double price;
    public double totalPrice;
    public int state; // 0，未付款；1，已付款
    public String attachment;
    public String addTime;
    public String updateTime;


}

/*
 * Plain holder for an order-reply reminder as received from the server; every field, counts and
 * ids included, is kept as a String.
 */
package com.renlera.czx.model;

/**
 * 订单回复提醒实体类
 */
public class Remind {

    /**
     * addTime : 2016-06-15 15:31:36
     * updateTime : 2016-06-15 15:31:36
     * remindId : 2
     * remindCount : 0
     * img : 111
     * news : 22
     * category : 2
     */

    public String addTime;
    public String updateTime;
    public String remindId;
    public String remindCount;
    public String img;
    public String news;
    public String category;

}

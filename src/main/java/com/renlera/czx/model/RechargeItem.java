package com.renlera.czx.model;

/**
 * 充值列表条目
 */
public class RechargeItem {

    /**
     * name : 加油卡
     */

    public String logo;
    /**
     * Plain JSON holder with no Parcelable support, unlike the bundle models.
     */
    public String name;
}

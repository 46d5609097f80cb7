/*
 * Plain data holder for an electronic business card, with contact fields, a geographic point and
 * counters, and no behaviour.
 */
package com.renlera.czx.response;

/**
 * 电子名片
 */
public class BusinessCard {
    public String email;
    public String name;
    public String photo;
    public String companyName;
    /**
     * These fields are declared as Object, so they accept any value type, and callers must check
     * the type before casting.
     */
    public Object companyName2;
    public Object companyName3;
    public String position;
    public Object position2;
    public Object position3;
    public String address;
    public String mobile;

    public double lng;  //地理位置经度
    public double lat;  //地理位置纬度
    public String city; //城市

    /**
     * 名片有效期
     */
    public Object startTime;
    public Object endTime;

    /**
     * 分享次数
     */
    public Object shareCount;
    /**
     * 有效拜访人数
     */
    public Object visitCount;
    /**
     * 添加通讯录
     */
    public Object favoriteCount;

    public int businessCardId;
    public String updateTime;
    public String addTime;
}

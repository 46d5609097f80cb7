/*
 * Holds one driver with nested TrunkInfo and UserInfo. Unlike DriverContact, it is not Parcelable,
 * and it adds the trunk, user and album fields.
 */
package com.renlera.czx.response;

/**
 * 司机
 */
public class DriverItem {

    public int driverId;
    public String type;
    public String name;
    public String img;
    public String mobile;
    public String spareMobile;
    public String weixin;
    public String description;
    public String website;
    public TrunkInfo trunk;
    public UserInfo user;
    public String commentSize;// 评论
    public String addTime;
    public String updateTime;
    public String album;

}

/*
 * Links a Company, a TrunkInfo and a UserInfo under one regularId.
 */
package com.renlera.czx.response;

/**
 * 包车信息
 */
public class RegularItem {

    public int regularId;
    public Company company;
    public TrunkInfo trunk;
    public UserInfo user;
    public String addTime;
    public String updateTime;
}

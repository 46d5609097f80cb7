/*
 * Driver-profile edit payload made only of String fields; toString turns it into JSON with Gson,
 * and null fields are left out.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class DriverEditRequest {
    /**
     * 姓名
     */
    public String name;
    /**
     * 手机
     */
    public String mobile;
    /**
     * 备用手机
     */
    public String spareMobile;
    /**
     * 微信
     */
    public String weixin;
    /**
     * 网址
     */
    public String website;
    /**
     * 头像
     */
    public String img;
    /**
     * 说明
     */
    public String description;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds a user's profile, identity and contact fields as plain public fields. It is nested in many
 * other types in this package.
 */
package com.renlera.czx.response;

public class UserInfo {

    public int userId;
    public String nickname;
    public String realname;
    public String idCard; // 身份证号
    public String photo;
    public String username;
    public boolean male;
    public String type;
    public String addTime;
    public String updateTime;
    /**
     * Coordinates are Strings here, while types such as SuggestUserItem hold lat and lng as
     * doubles.
     */
    public String lat;
    public String lng;
    public String imToken;
    public boolean verify; // 是否实名认证
    public String idCardImg2; // 反面照
    public String idCardImg; // 背面照
    public String alipayName; // 支付宝姓名
    public String alipayPhone; // 支付宝手机号
    public String birthday; // 生日
    public String email;
    public String openid; //微信openId
    public String mobile;
    public String hometownAddress;
    public String intro;

}

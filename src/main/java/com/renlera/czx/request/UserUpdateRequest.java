/*
 * Profile-update payload, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：更新用户个人信息
 */
public class UserUpdateRequest {
    public String username;
    /**
     * This is a primitive, so male is always sent, as false when never set, while unset string
     * fields are omitted.
     */
    public boolean male;
    public String email;
    public String nickname;
    public String photo;
    public String hometownAddress;
    public String address;
    public String mobile;
    public String birthday;
    public String openid;
    public String alipayName;
    public String alipayPhone;
    public String clientId;
    public String remindNumber;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

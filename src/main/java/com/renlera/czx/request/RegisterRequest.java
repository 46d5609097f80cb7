/*
 * Registration payload with credentials, nickname, inviter mobile, type and verification code,
 * turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：注册
 */
public class RegisterRequest {
    public String username;
    public String password;
    public String nickname;
    public String inviteMobile;
    public String type;
    public String code;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Carries a mobile number and SMS code as a request body; toString gives their JSON form via Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：手机号与短信验证码
 */
public class VerifyCodeRequest {
    public String mobile;
    public String code;

    public VerifyCodeRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Verification-code request that the constructor builds from a mobile number and a type, and that
 * toString turns into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：获取验证码请求体
 */
public class CaptchaRequest {
    public String mobile;
    public String type;

    public CaptchaRequest(String mobile, String type){
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

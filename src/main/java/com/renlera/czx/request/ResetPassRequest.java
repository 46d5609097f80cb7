/*
 * Request body that resets a password with the mobile number, SMS code and new password; toString
 * renders these three fields as JSON through Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：忘记密码，凭短信验证码重置
 */
public class ResetPassRequest {
    public String mobile;
    public String code;
    public String password;

    public ResetPassRequest(String mobile, String code, String password) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

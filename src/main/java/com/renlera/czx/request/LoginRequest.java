/*
 * Request body for username and password login; toString serializes both public fields to JSON
 * with a fresh Gson on each call.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：账号密码登录
 */
public class LoginRequest {
    public String username;
    public String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

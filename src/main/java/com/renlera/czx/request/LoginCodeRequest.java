/*
 * Code-login payload that pairs a username with a verification code from the constructor; toString
 * turns it into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class LoginCodeRequest {
    public String username;
    public String code;

    public LoginCodeRequest(String username, String code) {
        this.username = username;
        this.code = code;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds the old and new passwords given to the constructor and renders them as JSON through
 * toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：更换密码
 */

public class ChangePassRequest {
    public String oldPassword;
    public String password;

    public ChangePassRequest(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

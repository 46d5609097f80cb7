package com.renlera.czx.presentation.bean.general;

/**
 * Access token as the screens get it.
 */
public class Token {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}

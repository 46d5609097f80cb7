package com.renlera.czx.data.entity.general;

/**
 * Access token reply; the token is sent under "token".
 */
public class TokenEntity {

    private String token;

    public String getToken() {
        return token;
    }
}

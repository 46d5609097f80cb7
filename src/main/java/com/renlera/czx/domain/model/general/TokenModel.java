package com.renlera.czx.domain.model.general;

/**
 * Access token in the domain layer.
 */
public class TokenModel {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

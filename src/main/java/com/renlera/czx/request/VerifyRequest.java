/*
 * Real-name verification payload with an ID number and two card images, turned into JSON by
 * toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：实名认证
 */
public class VerifyRequest {
    public String realname;
    public boolean male;
    public String idCard;
    public String idCardImg;
    public String idCardImg2;


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Card-purchase payload, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：购卡请求体
 */
public class BuyCardRequest {
    public String payment;
    /**
     * Preset price that is sent unless a caller reassigns it.
     */
    public double price = 108;//价格

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

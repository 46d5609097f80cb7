/*
 * Quote payload that pairs a cargo id with a price held as a String; toString turns it into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：报价请求体
 */
public class GivePriceRequest {
    public int cargoId;
    public String price;

    public GivePriceRequest(int cargoId, String price){
        this.cargoId = cargoId;
        this.price = price;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Deposit payment payload, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class PayDepositRequest {
    public double price;

    public String shippingCompanyId;

    /**
     * Preset type that marks this payment and is kept unless reassigned.
     */
    public String type = "定金";

    public String payment;

    public String trunkId;

    public String companyId;

    public String userId;

    public String cargoId;

    /**
     * This is a primitive, which Gson never omits, so it is sent as 0 when unset.
     */
    public double totalPrice;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Order payment payload with an optional attachment, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class PayOrderRequest {
    public double price;

    public String shippingCompanyId;

    public String shippingOrderId;

    /**
     * Preset type that marks this payment and is kept unless reassigned.
     */
    public String type = "货款";

    public String payment;

    public String trunkId;

    public String companyId;

    public String userId;

    public String cargoId;

    public String attachment;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

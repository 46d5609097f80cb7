/*
 * Driver-review payload in which every field, ids and score included, is a String; toString turns
 * it into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class CommentDriverRequest {
    public String companyId;
    public String shippingCompanyId;
    public String driverId;
    public String type;
    public String shippingOrderId;
    public String trunkId;
    public String content;
    public String score;
    public String imgs;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Links user, company and vehicle ids; any id left unset is sent as 0.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class RegularTrunkRequest {
    public int userId;

    public int companyId;

    public int trunkId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * Body of the location report. companyId stays null, and so is left out of the JSON, unless the
 * caller sets it.
 */
public class LatlngRequest {
    public double lat;
    public double lng;
    public Integer companyId;

    public LatlngRequest(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

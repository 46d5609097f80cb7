/*
 * Business-card payload whose public fields, including the lat and lng numbers, are written out as
 * JSON by toString through Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class AddBusinessCardRequest {
    public String name;
    public String companyName;
    public String position;
    public String mobile;
    public String address;
    public String city;
    public double lat;
    public double lng;
    public String email;
    public String companyId;
    public String photo;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

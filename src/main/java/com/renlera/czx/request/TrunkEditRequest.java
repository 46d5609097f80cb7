/*
 * Vehicle route and availability edit payload. routes starts as an empty list, so callers add to
 * it, and an untouched list comes out as an empty array.
 */
package com.renlera.czx.request;

import com.renlera.czx.model.RouteBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TrunkEditRequest {
    public String routeTypes;
    public ArrayList<RouteBean> routes = new ArrayList<>();
    public String startTime;
    public String endTime;
    public String location;
    public String tags;
    public boolean ifEmpty;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

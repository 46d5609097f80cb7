/*
 * Request body for adding a branch; callers fill the public fields, and toString turns the whole
 * object into JSON with Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class AddBranchRequest {
    public int userId;
    public int companyId;
    public String name;
    public String category;
    public String phone;
    public String mobile;
    public String linkman;
    public String address;
    public String deliveryAddress;
    public String description;
    public String logo;
    public String imgs;


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Branch edit payload: the same form as adding a branch, minus the user and company ids and plus a
 * company WeChat field. toString turns it into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class EditBranchRequest {
    public String name;
    public String category;
    public String phone;
    public String mobile;
    public String linkman;
    /**
     * 公司微信
     */
    public String companyWeixin;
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

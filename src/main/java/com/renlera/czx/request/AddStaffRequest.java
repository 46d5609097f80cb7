/*
 * Payload for adding a staff member, turned into JSON by toString through Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class AddStaffRequest {

    /**
     * Preset type value that is sent unless a caller overwrites it.
     */
    public String type = "员工";
    public int userId;
    public String mobile;
    public String name;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Payload for adding another driver to a vehicle, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class OtherDriverRequest {

    public int trunkId;

    public int userId;

    /**
     * Preset type that is sent unless a caller overwrites it.
     */
    public String type = "副驾驶";

    public String mobile;

    public String name;

    public String spareMobile;

    public String weixin;

    public String website;

    public String description;

    public String img;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

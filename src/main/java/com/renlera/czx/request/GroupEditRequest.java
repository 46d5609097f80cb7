/*
 * Group edit payload with the creation fields minus the member list, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class GroupEditRequest {
    public boolean open;
    public String name;
    public String img;
    public String description;
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

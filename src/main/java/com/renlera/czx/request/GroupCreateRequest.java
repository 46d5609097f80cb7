/*
 * Group-creation payload in which memberUserIds carries the members as one string; toString turns
 * it into JSON through Gson.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class GroupCreateRequest {
    public boolean open;
    public String name;
    public String img;
    public String description;
    public String memberUserIds;
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Carries the single user id an order is assigned to, which the constructor sets and toString
 * turns into JSON.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：派单请求体
 */
public class AssignCargoRequest {
    public int assignUserId;

    public AssignCargoRequest(int assignUserId){
        this.assignUserId = assignUserId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

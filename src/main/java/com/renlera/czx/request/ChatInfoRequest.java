/*
 * Chat-settings payload with the do-not-disturb flag and a remark, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class ChatInfoRequest {
    /**
     * 消息免打扰
     */
    public boolean ifAccept;
    /**
     * 备注
     */
    public String remark;
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

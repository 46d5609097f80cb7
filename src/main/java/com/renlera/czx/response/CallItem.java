package com.renlera.czx.response;

import com.renlera.czx.model.FindGoodsItem;

/**
 * 来电记录: one call made about a cargo.
 */
public class CallItem {

    public String callTime;
    /**
     * The caller; its mobile is the number dialled back.
     */
    public UserInfo user;
    public FindGoodsItem cargo;

    public UserInfo getUser() {
        return user;
    }
}

/*
 * Records one visit by a UserInfo to a FindGoodsItem cargo entry, with its visit time.
 */
package com.renlera.czx.response;

import com.renlera.czx.model.FindGoodsItem;

public class VisitorItem {

    public int visitorId;
    public String visitorTime;
    public UserInfo visit;
    public FindGoodsItem cargo;
    public String updateTime;
    public String addTime;
}

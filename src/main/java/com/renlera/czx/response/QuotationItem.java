/*
 * Holds one price quote from a user on a FindGoodsItem cargo entry.
 */
package com.renlera.czx.response;

import com.renlera.czx.model.FindGoodsItem;

public class QuotationItem {

    public int quotationId;
    public double price;
    public UserInfo user;
    public FindGoodsItem cargo;
    public String addTime;
}

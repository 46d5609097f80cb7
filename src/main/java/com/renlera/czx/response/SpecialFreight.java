/*
 * Holds one special freight offer from a Company, with its origin, target cities, fee and
 * statement flags, cargo limits and an optional RedEnvelope.
 */
package com.renlera.czx.response;

public class SpecialFreight {

    public int specialFreightId;
    public Company company;
    public String remark;
    public String state;
    public int originCityId;
    public String originAddress;
    /**
     * Target cities are kept as single strings rather than lists, while originCityId is an int.
     */
    public String targetCityIds;
    public String targetCityNames;
    public String endTime;
    public boolean ifDeliveryFee;
    public boolean ifPickUpFee;
    public boolean ifSlottingFee;
    public boolean ifMonthlyStatement;
    public int trunkLength;
    public int weightCargo;
    public int volumeCargo;
    public int trunkCount;
    public UserInfo user;
    public TrunkInfo trunk;
    public String discount; // 现金券
    public RedEnvelope redEnvelope;
    public String updateTime;
    public String addTime;
}

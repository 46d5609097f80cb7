/*
 * Holds one favorite record with a type string and optional Company, DriverItem and TrunkInfo
 * references.
 */
package com.renlera.czx.response;

public class FavoriteItem {

    public int favoriteId;
    public String type;
    public UserInfo user;
    public Company company;
    public String addTime;
    public String updateTime;
    public DriverItem driver;
    public TrunkInfo trunk;
}

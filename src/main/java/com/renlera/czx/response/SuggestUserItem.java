/*
 * Holds one suggested user with a location, a description and the count of shared friends.
 */
package com.renlera.czx.response;

public class SuggestUserItem {

    public int suggestId;
    public String type;
    public String description;
    public double lat;
    public double lng;
    public UserInfo suggestUser;
    public int sameFriendCount;
    public String addTime;
    public String updateTime;
}

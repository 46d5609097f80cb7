/*
 * Holds one friend request with its remark, state, location, accept flag and shared-friend count,
 * plus the related UserInfo.
 */
package com.renlera.czx.response;

public class UserApplyItem {

    public int friendId;
    public String remark;
    public int state;
    public String description;
    public double lat;
    public double lng;
    public UserInfo user;
    public String type;
    public boolean ifAccept;
    public int sameFriendCount;
    public String addTime;
    public String updateTime;
}

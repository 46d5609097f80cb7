/*
 * Has the same fields as UserApplyItem, except that the other person is held in friendUser instead
 * of user.
 */
package com.renlera.czx.response;

/**
 * 好友
 */
public class UserFriendItem {
    public int friendId;
    public String remark;
    public int state;
    public String description;
    public double lat;
    public double lng;
    public String type;
    public boolean ifAccept;
    public UserInfo friendUser;
    public String addTime;
    public String updateTime;
    public int sameFriendCount;
}

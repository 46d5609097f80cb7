/*
 * Has the same fields as GroupMember plus the chatGroup, so one object carries both the membership
 * and its group.
 */
package com.renlera.czx.response;

public class MyGroupItem {

    public int chatGroupMemberId;
    public int type;
    public boolean ifDisturb;
    public UserInfo user;
    public String nickname;
    public boolean ifTop;
    public String addTime;
    public String updateTime;
    public GroupItem chatGroup;
}

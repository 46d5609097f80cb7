/*
 * Describes a chat group with its owner, current number, maxNumber limit, an open flag and a
 * providerGroupId string.
 */
package com.renlera.czx.response;

public class GroupItem {

    public int chatGroupId;
    public String name;
    public UserInfo user;
    public int number;
    public String description;
    public String providerGroupId;
    public String img;
    public boolean open;
    public int maxNumber;
    public String updateTime;
    public String addTime;
}

/*
 * Describes one user's membership in a chat group, with a role type, a nickname and the ifDisturb
 * and ifTop flags.
 */
package com.renlera.czx.response;

public class GroupMember {

    public int chatGroupMemberId;
    public int type; // 1:管理员；2:群成员；3:黑名单
    public boolean ifDisturb;
    public UserInfo user;
    public String nickname;
    public boolean ifTop;
    public String addTime;
    public String updateTime;
}

/*
 * Holds a user as returned by a search, with boxed fields that may be null.
 */
package com.renlera.czx.response;

public class SearchUserDTO {

    public Integer userId;
    public String username;
    public String nickname;
    public String realname;
    public String intro;
    public String photo;
    /**
     * Starts as false rather than null, unlike the other boxed fields.
     */
    public Boolean ifMyFriend = false;
    public Integer businessCardState; // 1 未申请 2 已申请 3 审核通过 4 审核不过 5 修改后申请
    public String imToken;
    public String clientId; // 个推
    public String deviceToken; // 小米

}

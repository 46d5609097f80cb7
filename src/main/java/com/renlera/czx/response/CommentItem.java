/*
 * Holds one comment with its text, images, score and user, plus untyped owner, driver and truck
 * references.
 */
package com.renlera.czx.response;

public class CommentItem {
    public String addTime;
    public String anonymous;
    public int commentId;
    public String content;
    public String imgs;
    public Object ownerCompany;
    public Object ownerUser;
    public String score;
    public Object driver;
    public Object trunk;
    public UserInfo user;
}

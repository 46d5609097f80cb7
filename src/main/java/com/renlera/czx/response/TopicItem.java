/*
 * Holds one posted topic with its author, nested CommentItem and FavoriteItem lists, counters and
 * a String location.
 */
package com.renlera.czx.response;

import java.util.ArrayList;

public class TopicItem {

    public int topicId;
    public String category;
    public String content;
    public boolean anonymous;
    public int visible;
    public int favoriteCount;
    public UserInfo user;
    /**
     * These lists start null. commentCount is a separate field and is not derived from comments.
     */
    public ArrayList<CommentItem> comments;
    public ArrayList<FavoriteItem> favorites;
    public int commentCount;
    public String type;
    public String updateTime;
    public String addTime;
    public boolean ifFavorite;
    public String address;
    public String lat;
    public String lng;
    public String imgs;
    public int visitCount; // 记录浏览量

}

/*
 * Plain data holder for one article: id, image, title, type, timestamps, a video object and two
 * counts.
 */
package com.renlera.czx.model;

public class ArticleItem {

    public int articleId;
    public String img;
    public String title;
    public String addTime;
    public String type;
    public String updateTime;
    public Object video;
    public int commentCount;
    public int count;
}

/*
 * Holds one article's fields as they arrive, each with a getter and no setter, so nothing outside
 * can change a value once read; the nested category arrives as its own CategoryEntity.
 */
package com.renlera.czx.data.entity.article;

/**
 * An article as the server sends it.
 */
public class ArticleEntity {

    private String id;
    private String type;
    private String title;
    private String content;
    private String imageUrl;
    private String videoUrl;
    /**
     * Primitive fields read 0 or false when never assigned, so a missing count cannot be told
     * apart from a real zero; String fields stay null.
     */
    private int commentCount;
    private int count;
    private String addTime;
    private String updateTime;
    private boolean ifShow;
    private int sequence;
    private String tags;
    private CategoryEntity category;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCount() {
        return count;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The boolean getter is named getIfShow, not isIfShow.
     */
    public boolean getIfShow() {
        return ifShow;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTags() {
        return tags;
    }

    public CategoryEntity getCategory() {
        return category;
    }
}

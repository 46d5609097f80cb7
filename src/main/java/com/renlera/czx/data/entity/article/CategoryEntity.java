/*
 * Holds one category's fields as they arrive, each behind a getter with no setter; ArticleEntity
 * nests it under category.
 */
package com.renlera.czx.data.entity.article;

/**
 * An article category as the server sends it.
 */
public class CategoryEntity {

    private String id;
    private String name;
    private String desc;
    private String imageUrl;
    /**
     * articleCount and sequence are int, so they read 0 when never assigned; the time fields stay
     * plain strings, not parsed dates.
     */
    private int articleCount;
    private int sequence;
    private String addTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

/*
 * Presentation copy of a category with one setter per field and no getters, so values go in but
 * this class gives none back out.
 */
package com.renlera.czx.presentation.bean.article;

/**
 * An article category as the screens show it; the same properties as CategoryModel.
 */
public class Category {

    private String id;
    private String name;
    private String desc;
    private String imageUrl;
    /**
     * articleCount and sequence are int and read 0 until set; the six string fields start null.
     */
    private int articleCount;
    private int sequence;
    private String addTime;
    private String updateTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Presentation copy of an article: every field has a setter, but only id and title have getters,
 * so a screen can read back just those two.
 */
package com.renlera.czx.presentation.bean.article;

/**
 * An article as the screens show it; the same properties as ArticleModel.
 */
public class Article {

    private String id;
    private String type;
    private String title;
    private String content;
    private String imageUrl;
    private String videoUrl;
    /**
     * Unset int fields read 0 and ifShow reads false, never null.
     */
    private int commentCount;
    private int count;
    private String addTime;
    private String updateTime;
    private boolean ifShow;
    private int sequence;
    private String tags;
    /**
     * category holds the presentation Category, so a nested CategoryModel has to be converted
     * before it is set; setCategory also accepts null.
     */
    private Category category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Named setIfShow, the counterpart of getIfShow on ArticleModel.
     */
    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Stores the given Category by reference, so later changes to it show through.
     */
    public void setCategory(Category category) {
        this.category = category;
    }
}

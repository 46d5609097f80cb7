/*
 * Album photo payload with a comment count and a cover flag; every field is a boxed or String
 * type, so unset ones stay null.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class PhotoRequest {
    /**
     * 创建用户ID
     */
    public Integer userId;

    /**
     * 相册ID
     */
    public Integer albumId;
    /**
     * 名称
     */
    public String name;
    /**
     * 说明
     */
    public String description;
    /**
     * 评论数量
     */
    public Integer commentSize;
    /**
     * 图片路径
     */
    public String img;
    /**
     * 网址
     */
    public String website;
    /**
     * 禁用
     */
    public Boolean enabled;
    /**
     * 是否封面
     */
    public Boolean ifCover;

    /**
     * Gson's default settings skip null fields, so only assigned values appear in the JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

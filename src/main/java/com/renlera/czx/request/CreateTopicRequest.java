/*
 * Topic-publishing payload that toString turns into JSON through Gson. The primitive fields
 * visible, anonymous, lng and lat are always present in the JSON, as 0 or false by default, while
 * unset strings are omitted.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

/**
 * 功能：发布主题请求体
 */
public class CreateTopicRequest {
    /**
     * 主题类型（动态，问答）
     */
    public String type;

    /**
     * 访问类型（认证用户，回答用户[问答]）
     */
    public int visible;
    /**
     * 匿名
     */
    public boolean anonymous;
    /**
     * 收获标签/问答分类 (静态变量PostCategory)
     */
    public String category;
    /**
     * 地址
     */
    public String address;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 内容
     */
    public String content;
    /**
     * 图片（list转换string,逗号分隔）(文章images，问答light image)
     */
    public String imgs;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

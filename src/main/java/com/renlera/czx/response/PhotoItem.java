/*
 * Holds one photo's data; the boxed fields may be null.
 */
package com.renlera.czx.response;

import com.google.gson.Gson;

public class PhotoItem {

    public Integer photoId;
    public String name;
    public String img;
    public String description;
    public Boolean ifCover; // 是否是封面
    public String website; // 官方网址
    public String addTime;
    public Integer commentSize; // 评论大小

    @Override
    public String toString() {
        // Serialises the object to JSON with a new Gson on each call, and Gson omits null fields
        // by default.
        return new Gson().toJson(this);
    }
}

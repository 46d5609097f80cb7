/*
 * Album payload whose fields are all boxed or String types, so any field a caller leaves unset
 * stays null.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class AlbumRequest {
    /**
     * 创建用户ID
     */
    public Integer userId;

    /**
     * 公司ID
     */
    public Integer companyId;

    /**
     * 车辆ID
     */
    public Integer trunkId;

    /**
     * 名称
     */
    public String name;

    /**
     * 说明
     */
    public String description;

    /**
     * 封面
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
     * Gson skips null fields by default, so unset boxed fields are left out of the JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

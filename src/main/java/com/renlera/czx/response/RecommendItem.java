/*
 * Holds one recommendation entry that points to a Company for a city, with its recommendation time
 * and type.
 */
package com.renlera.czx.response;

public class RecommendItem {

    public int recommendId;
    public Company company;
    /**
     * 城市
     */
    public int cityId;
    public String recommendTime;

    /**
     * 0 顶部：靠前那个位置是手动添加的；1 首页：地区条件命中且按热度排名
     */
    public String type;
    public String addTime;
    public String updateTime;


}

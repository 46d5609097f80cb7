package com.renlera.czx.model;

/**
 * Banner entry with no logic; every field stays null until assigned.
 */
public class BannerItem {

    public String model;//对应跳转界面的model
    public String modelValue;//业务单号
    public String img;//图片url地址
    public String name;//名字 
}

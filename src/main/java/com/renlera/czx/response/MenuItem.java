package com.renlera.czx.response;

/**
 * One entry of a menu grid: the service menu (GET /page/services) or the search types that
 * SearchActivity builds itself. model tells ServiceFragment how to open val: "unimp" is a uni-app
 * id, "miniprogram" a MiniModel JSON, anything else a page URL.
 */
public class MenuItem {

    private String title;
    private String img;
    private String model;
    private String val;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getModel() {
        return model;
    }

    public String getVal() {
        return val;
    }
}
